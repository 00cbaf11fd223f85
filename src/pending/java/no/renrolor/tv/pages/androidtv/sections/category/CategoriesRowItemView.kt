/*
 * Declares a category row item that adds nothing to BaseRowItemView's behaviour.
 */
package no.renrolor.tv.pages.androidtv.sections.category

import android.content.Context
import android.util.AttributeSet
import widget.BaseRowItemView

class CategoriesRowItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : BaseRowItemView(context, attrs)
