/*
 * Tints the wrapped drawable with the theme read from stateFlow: light when only selected matches,
 * dark for pressed, focused and every other state.
 */
package app.ripple

import android.graphics.drawable.Drawable
import app.theme.SelrilixComposeColors

class ThemeRippleDrawable(drawable: Drawable) : StatefulRippleDrawable(drawable) {

    override fun applyStateColor(stateSet: IntArray) {
        // Order matters: pressed and focused override selected.
        stateColor = when {
            anyStateMatches(pressedState, stateSet) -> (getRippleTheme.stateFlow.value as SelrilixComposeColors).dark
            anyStateMatches(focusedState, stateSet) -> (getRippleTheme.stateFlow.value as SelrilixComposeColors).dark
            anyStateMatches(selectedState, stateSet) -> (getRippleTheme.stateFlow.value as SelrilixComposeColors).light
            else -> (getRippleTheme.stateFlow.value as SelrilixComposeColors).dark
        }
    }
}
