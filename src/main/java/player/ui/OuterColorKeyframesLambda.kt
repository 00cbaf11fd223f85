/*
 * Sets the outer dot's color keyframes: a 1750 ms cycle holding the given color at 875 ms, easing
 * out from there.
 */
package player.ui

import androidx.compose.animation.core.KeyframesSpec
import androidx.compose.ui.graphics.Color

class OuterColorKeyframesLambda(val color: Color) : (KeyframesSpec.KeyframesSpecConfig<Color>) -> Unit {
    override fun invoke(config: KeyframesSpec.KeyframesSpecConfig<Color>) {
        with(config) {
            durationMillis = 1750
            color at 875 with EaseOut
        }
    }
}
