/*
 * Declares the search categories section as a FrontPageSytaTroRecyclerView with no added behavior,
 * built through the two-argument view constructor.
 */
package no.renrolor.tv.feature.search.ui.view

import android.content.Context
import android.util.AttributeSet
import no.renrolor.tv.library.pages.ui.view.FrontPageSytaTroRecyclerView

internal class SearchCategoriesSectionViewAndroidTv(
    context: Context,
    attrs: AttributeSet,
) : FrontPageSytaTroRecyclerView(context, attrs)
