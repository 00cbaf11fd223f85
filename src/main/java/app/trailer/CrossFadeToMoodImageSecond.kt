/*
 * Suspends while animating the shared visibility from its current value down to 0 with the slow
 * spec, returning when done.
 */
package app.trailer

import androidx.compose.animation.core.animate

internal class CrossFadeToMoodImageSecond(
    private val state: TrailerTransitionStatePortable
) {
    suspend fun run() {
        animate(
            initialValue = state.visibility.value,
            targetValue = 0f,
            animationSpec = TrailerTransitionStatePortable.slowFloatSpec,
            block = { value, _ -> state.visibility.floatValue = value }
        )
    }
}
