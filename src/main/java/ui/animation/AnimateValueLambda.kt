/*
 * Snaps a float animatable to a start value, waits, then animates it to the target with the given
 * spec.
 */
package ui.animation

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import kotlinx.coroutines.delay

class AnimateValueLambda internal constructor(
    private val animatable: Animatable<Float, AnimationVector1D>,
    private val fromValue: Float,
    private val delayMillis: Long,
    private val toValue: Float,
    private val animationSpec: AnimationSpec<Float>
) {
    suspend operator fun invoke() {
        // A zero-length tween jumps straight to fromValue, so each run restarts from it.
        animatable.animateTo(fromValue, tween(durationMillis = 0, delayMillis = 0))
        delay(delayMillis)
        animatable.animateTo(toValue, animationSpec)
    }
}
