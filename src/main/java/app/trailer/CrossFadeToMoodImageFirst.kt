/*
 * Suspends while animating the shared scale from its current value up to 1 with the slow spec,
 * returning when it finishes.
 */
package app.trailer

import androidx.compose.animation.core.animate

internal class CrossFadeToMoodImageFirst(
    private val state: TrailerTransitionStatePortable
) {
    suspend fun run() {
        animate(
            initialValue = state.scale.value,
            targetValue = 1f,
            animationSpec = TrailerTransitionStatePortable.slowFloatSpec,
            block = { value, _ -> state.scale.floatValue = value }
        )
    }
}
