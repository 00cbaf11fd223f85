/*
 * Season-picker list row whose text colour comes from its focus, checked and itemEnabled state,
 * and whose ripple background state does too when unfocused. Android calls refreshDrawableState on
 * state changes such as focus or checking. The override reruns updateTextColor so the colours
 * follow those changes. Assigning colors or itemEnabled does not recolour the row until the next
 * refresh or updateTextColor call. A layout-change listener is attached at construction.
 */
package no.renrolor.tv.seriesandroidtv.seasonpicker.sequential

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatCheckedTextView
import androidx.core.content.res.ResourcesCompat
import dx.LayoutChangeListener
import iq.SelrilixRippleDrawable
import kq.StateHolder
import no.renrolor.tv.R
import no.renrolor.tv.core.ui.theme.SelrilixColors
import no.renrolor.tv.core.ui.theme.SelrilixTheme

class SeasonPickerListItemAndroidTv(context: Context, attrs: AttributeSet) :
        AppCompatCheckedTextView(context, attrs) {
    val stateHolder = StateHolder()

    private val whiteTextColor = ResourcesCompat.getColor(resources, R.color.nrk_white, null)
    var colors: SelrilixColors = SelrilixTheme.getDefault().base
    var itemEnabled = true

    init {
        addOnLayoutChangeListener(LayoutChangeListener(this))
    }

    /**
     * Assumes the layout sets a SelrilixRippleDrawable as background. Any other background throws
     * ClassCastException here.
     */
    private val selrilixBackground: SelrilixRippleDrawable
        get() = background as SelrilixRippleDrawable

    /**
     * Checked outranks enabled, so a checked but disabled row gets the checked background state
     * and colors.light. When the row is focused, only the text colour changes and the background
     * state is left as it was.
     */
    fun updateTextColor() {
        if (isFocused) {
            setTextColor(colors.dark)
        } else {
            selrilixBackground.setState(
                    when {
                        isChecked -> intArrayOf(android.R.attr.state_checked)
                        // An empty array gives the background its default state; the fallback
                        // negates state_enabled, which Android state lists read as not enabled.
                        itemEnabled -> intArrayOf()
                        else -> intArrayOf(-android.R.attr.state_enabled)
                    }
            )

            setTextColor(
                    when {
                        isChecked -> colors.light
                        itemEnabled -> whiteTextColor
                        else -> colors.disabledOnMedium
                    }
            )
        }
    }

    override fun refreshDrawableState() {
        super.refreshDrawableState()
        updateTextColor()
    }
}
