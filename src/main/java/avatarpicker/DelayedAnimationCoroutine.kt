/*
 * Provides a suspend block to launch in a coroutine scope; it ignores the scope it receives.
 */
package avatarpicker

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector1D
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Waits one second, then animates to the target value.
 */
private class DelayedAnimationCoroutine(
    private val animatable: Animatable<Float, AnimationVector1D>,
    private val targetValue: Float,
    private val animationSpec: AnimationSpec<Float>,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        // The delay is cancellable, so cancelling the coroutine during the wait means the
        // animation never starts.
        delay(1_000)
        // This suspends until the target value is reached or the animation is interrupted.
        animatable.animateTo(targetValue, animationSpec)
    }
}
