/*
 * Walks a view tree and recolours each view from tags set on it: a BackgroundType tag is handed to
 * SelrilixBackgroundHelper, and a TextView's TextColorType tag picks a plain color or a
 * ColorStateList. Theme colors are read fresh from the provider's stateFlow on each call, while
 * the accent and secondary colors are fixed at construction. Calling applyToTree again after the
 * theme colors change re-reads them and applies them again.
 */
package ui.selrilix

import android.content.res.ColorStateList
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.graphics.toArgb
import no.renrolor.tv.core.ui.R
import app.theme.toSelrilixColors
import app.theme.SelrilixComposeColors
import toast.BackgroundType
import toast.TextColorType
import toast.ToastStateFlows

/**
 * Helper class for colorizing views in the Selrilix theme.
 * Processes view hierarchies and applies appropriate colors based on view tags.
 */
class SelrilixViewColorizer(
    private val accentColor: Int,
    private val secondaryColor: Int,
    private val backgroundHelper: SelrilixBackgroundHelper,
    private val selrilixProvider: ToastStateFlows
) {

    /**
     * Processes the entire view hierarchy and applies Selrilix colors.
     */
    fun applyToTree(viewGroup: ViewGroup) {
        // Apply colors to the view group itself
        applyToView(viewGroup)

        // Process all children
        for (i in 0 until viewGroup.childCount) {
            // applyToTree on a child ViewGroup colours that group itself first, so each view in
            // the tree is handled once, and the recursion goes as deep as the tree.
            val child = viewGroup.getChildAt(i)
            if (child is ViewGroup) {
                applyToTree(child)
            } else {
                applyToView(child)
            }
        }
    }

    /**
     * Applies Selrilix colors to a single view based on its tags.
     */
    fun applyToView(view: View) {
        // Apply background colors
        val backgroundType = view.getTag(R.id.selrilix_background_type) as BackgroundType?
        backgroundType?.let {
            backgroundHelper.applyBackground(
                view = view,
                backgroundType = it
            )
        }

        // Apply text colors
        if (view is TextView) {
            // As with the background tag, a missing tag gives null and nothing happens, while a
            // tag of another type makes the cast throw.
            val textColorType = view.getTag(R.id.selrilix_text_color_type) as TextColorType?
            textColorType?.let { applyTextColor(view, it) }
        }
    }

    fun applyTextColor(view: TextView, colorType: TextColorType) {
        val colors =
            (selrilixProvider.stateFlow.value as SelrilixComposeColors).toSelrilixColors()
        when (colorType) {
            TextColorType.LIGHT_TEXT_COLOR -> view.setTextColor(colors.light)
            TextColorType.MEDIUM_TEXT_COLOR -> view.setTextColor(colors.medium)
            TextColorType.DARK_TEXT_COLOR -> view.setTextColor(colors.dark)
            TextColorType.SELECTED_TEXT_COLOR_COLOR -> applyFocusTextColor(view, accentColor)
            TextColorType.SELECTED_TEXT_COLOR_WHITE -> applyFocusTextColor(view, colors.light)
            TextColorType.TV_BUTTON_TEXT_COLOR_COLOR -> applyPressedTextColor(view, accentColor)
            TextColorType.TV_BUTTON_TEXT_COLOR_WARNING -> applyPressedTextColor(view, secondaryColor)
            TextColorType.TV_BUTTON_TEXT_COLOR_WHITE -> applyPressedTextColor(view, colors.light)

            // Single-state ColorStateList for the enabled state
            TextColorType.IMPORTANT_BUTTON_TEXT_COLOR -> {
                // This local colors shadows the outer one, and its dark color comes from
                // SelrilixComposeColors.dark converted with toArgb rather than from
                // toSelrilixColors().
                val colors = arrayOf(
                    intArrayOf(android.R.attr.state_enabled)
                )
                val colors2 = intArrayOf(
                    (selrilixProvider.stateFlow.value as SelrilixComposeColors).dark.toArgb()
                )
                view.setTextColor(ColorStateList(colors, colors2))
            }

            // Spans colour the text; the current color is kept
            TextColorType.SPANNABLE_TEXT_COLOR -> {
                view.invalidate()
            }

            TextColorType.WHITE_ON_MEDIUM_TEXT_COLOR -> {
                view.setTextColor(colors.whiteMedium30)
            }

            TextColorType.WHITE_ON_MEDIUM_TEXT_COLOR_AVAILABILITY -> {
                // The initializer still reads the outer colors, because the new local is not in
                // scope until its declaration ends; ColorStateList takes the first matching state,
                // so enabled shows accentColor and disabled shows whiteMedium30.
                val colors = intArrayOf(
                    accentColor,
                    colors.whiteMedium30
                )
                val states = arrayOf(
                    intArrayOf(android.R.attr.state_enabled),
                    intArrayOf(-android.R.attr.state_enabled)
                )
                view.setTextColor(ColorStateList(states, colors))
            }

            TextColorType.WHITE_ON_MEDIUM_TEXT_COLOR_ENABLED -> {
                // The pairing is reversed here: enabled shows whiteMedium30, disabled shows
                // secondaryColor.
                val colors = intArrayOf(
                    colors.whiteMedium30,
                    secondaryColor
                )
                val states = arrayOf(
                    intArrayOf(android.R.attr.state_enabled),
                    intArrayOf(-android.R.attr.state_enabled)
                )
                view.setTextColor(ColorStateList(states, colors))
            }

            TextColorType.WHITE_ON_DARK_TEXT_COLOR -> {
                view.setTextColor(colors.whiteDark30)
            }
        }
    }


    /**
     * Rows are tried in order and the first match wins: a focused or checked view is dark,
     * otherwise a selected one is light, and any unselected view gets focusColor; for example, a
     * focused, selected view matches the first row and turns dark.
     */
    private fun applyFocusTextColor(view: TextView, focusColor: Int) {
        val selrilixColors =
            (selrilixProvider.stateFlow.value as SelrilixComposeColors).toSelrilixColors()
        val states = arrayOf(
            intArrayOf(android.R.attr.state_focused),
            intArrayOf(android.R.attr.state_checked),
            intArrayOf(android.R.attr.state_selected),
            intArrayOf(-android.R.attr.state_selected) // default
        )
        val colors = intArrayOf(
            selrilixColors.dark,
            selrilixColors.dark,
            selrilixColors.light,
            focusColor
        )
        view.setTextColor(ColorStateList(states, colors))
    }

    /**
     * pressedColor is only the resting color for an unselected view that matches none of the
     * earlier rows, while a pressed view is dark; for example, a checked, focused view skips the
     * second row, which requires not focused, and matches the focused row, giving dark.
     */
    private fun applyPressedTextColor(view: TextView, pressedColor: Int) {
        val selrilixColors =
            (selrilixProvider.stateFlow.value as SelrilixComposeColors).toSelrilixColors()
        val states = arrayOf(
            intArrayOf(android.R.attr.state_pressed),
            intArrayOf(
                android.R.attr.state_checked,
                -android.R.attr.state_focused
            ), // checked, not focused
            intArrayOf(
                android.R.attr.state_selected,
                -android.R.attr.state_focused
            ), // selected, not focused
            intArrayOf(android.R.attr.state_focused), // focused
            intArrayOf(-android.R.attr.state_selected) // default
        )
        val colors = intArrayOf(
            selrilixColors.dark,
            selrilixColors.light,
            selrilixColors.light,
            selrilixColors.dark,
            pressedColor
        )
        view.setTextColor(ColorStateList(states, colors))
    }
}
