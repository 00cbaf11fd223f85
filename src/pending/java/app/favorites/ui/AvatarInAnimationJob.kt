/*
 * Plays the avatar's entry animation as one suspending sequence on AvatarAnimationState. After a
 * 300 ms wait, the scale drops to 0.7 over 75 ms, progress resets, and the scale drops to 0.55
 * over 100 ms. Then scaleX, alpha and offsetY animate together, and the phase becomes REPEAT.
 */
package app.favorites.ui

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.FastOutSlowInEasing

private val easing = FastOutSlowInEasing

suspend fun AvatarAnimationState.avatarInAnimation() {
    // coroutineScope returns only after every child has finished, and cancelling the caller stops
    // the whole sequence.
    coroutineScope {
        delay(300)
        scale.animateTo(
            targetValue = 0.7f,
            animationSpec = tween(durationMillis = 75, easing = easing)
        )
        // The progress reset happens only after the first scale step has finished, because
        // animateTo suspends until done.
        progress.floatValue = 0f
        scale.animateTo(
            targetValue = 0.55f,
            animationSpec = tween(durationMillis = 100, easing = easing)
        )
        // The final three animations run together; the phase switches once all have finished.
        launch {
            launch {
                scaleX.animateTo(
                    targetValue = 0.53f,
                    animationSpec = animationSpec
                )
            }
            launch {
                alpha.animateTo(
                    targetValue = alphaEnd,
                    animationSpec = animationSpec
                )
            }
            launch {
                offsetY.animateTo(
                    targetValue = -3f,
                    animationSpec = animationSpec
                )
            }
        }.join()
        // If the sequence is cancelled first, the phase is never set to REPEAT.
        phase.value = AnimationPhase.REPEAT
    }
}
