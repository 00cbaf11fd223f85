/*
 * Slides the prompt offset from its current value to 0, holds it there for three seconds, then
 * slides it out to peekHeightPx.
 */
package app.trailer

import androidx.compose.animation.core.animate
import kotlinx.coroutines.delay

internal class AnimatePromptInAndOutFirst(
    private val state: TrailerTransitionStatePortable
) {
    suspend fun run() {
        animate(
            initialValue = state.offset.value,
            targetValue = 0f,
            animationSpec = TrailerTransitionStatePortable.fastFloatSpec,
            block = { value, _ -> state.offset.floatValue = value }
        )

        delay(timeMillis = 3000L)

        // Starts from a fixed 0 rather than the current offset, so any change to offset made
        // during the delay jumps back to 0.
        animate(
            initialValue = 0f,
            targetValue = state.peekHeightPx,
            animationSpec = TrailerTransitionStatePortable.fastFloatSpec,
            block = { value, _ -> state.offset.floatValue = value }
        )
    }
}
