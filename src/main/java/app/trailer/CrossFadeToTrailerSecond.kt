/*
 * Suspends while animating the shared visibility from its current value up to 1 with the slow
 * spec, returning when done.
 */
package app.trailer

import androidx.compose.animation.core.animate

internal class CrossFadeToTrailerSecond(
    private val state: TrailerTransitionStatePortable
) {
    suspend fun run() {
        animate(
            initialValue = state.visibility.value,
            targetValue = 1f,
            animationSpec = TrailerTransitionStatePortable.slowFloatSpec,
            block = { value, _ -> state.visibility.floatValue = value }
        )
    }
}
