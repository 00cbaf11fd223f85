/*
 * Tints the wrapped drawable by view state: the theme's dark color when pressed or focused, its
 * light color when selected, and the color passed in otherwise.
 */
package app.ripple

import android.graphics.drawable.Drawable
import androidx.compose.ui.graphics.Color
import app.theme.SelrilixComposeColors

class ColorRippleDrawable(
    drawable: Drawable,
    private val color: Int,
) : StatefulRippleDrawable(drawable) {

    override fun applyStateColor(state: IntArray) {
        // Checks run in order, so pressed beats focused and focused beats selected.
        stateColor = when {
            anyStateMatches(pressedState, state) -> (getRippleTheme.eventFlow.value as SelrilixComposeColors).dark
            anyStateMatches(focusedState, state) -> (getRippleTheme.eventFlow.value as SelrilixComposeColors).dark
            anyStateMatches(selectedState, state) -> (getRippleTheme.eventFlow.value as SelrilixComposeColors).light
            else -> Color(color)
        }
    }
}
