/*
 * Suspends while animating the shared scale from its current value down to 0 with the slow spec,
 * returning when done.
 */
package app.trailer

import androidx.compose.animation.core.animate

internal class CrossFadeToTrailerFirst(
    private val state: TrailerTransitionStatePortable
) {
    suspend fun run() {
        animate(
            initialValue = state.scale.value,
            targetValue = 0f,
            animationSpec = TrailerTransitionStatePortable.slowFloatSpec,
            block = { value, _ -> state.scale.floatValue = value }
        )
    }
}
