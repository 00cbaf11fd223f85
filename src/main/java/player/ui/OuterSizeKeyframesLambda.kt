/*
 * Sets the outer dot's size keyframes: a 1750 ms cycle reaching the given size at 875 ms, easing
 * out from there.
 */
package player.ui

import androidx.compose.animation.core.KeyframesSpec
import androidx.compose.ui.unit.Dp

class OuterSizeKeyframesLambda(val size: Dp) : (KeyframesSpec.KeyframesSpecConfig<Dp>) -> Unit {
    override fun invoke(config: KeyframesSpec.KeyframesSpecConfig<Dp>) {
        with(config) {
            durationMillis = 1750
            size at 875 with EaseOut
        }
    }
}
