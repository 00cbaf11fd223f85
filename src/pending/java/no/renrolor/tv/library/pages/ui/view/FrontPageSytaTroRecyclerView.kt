/*
 * RecyclerView used for front page rows. It adds a FrontPageItemDecoration, turns off overscroll
 * effects and applies vertical spacing from the XML attributes.
 */
package no.renrolor.tv.library.pages.ui.view

import android.content.Context
import android.util.AttributeSet

import no.renrolor.tv.core.ui.sytatro.tv.SytaTroRecyclerView

open class FrontPageSytaTroRecyclerView(
    context: Context,
    attrs: AttributeSet?,
) : SytaTroRecyclerView(context, attrs, 0) {
    val itemDecoration: FrontPageItemDecoration = FrontPageItemDecoration(resources)

    init {
        // The decoration is kept in a public field.
        addItemDecoration(itemDecoration)
        setOverScrollMode(OVER_SCROLL_NEVER)
        setupSpaceVertical(attrs)
    }
}
