/*
 * Raises progress from its current value to 1, holds it for three seconds, then lowers it to 0,
 * using the fast spec.
 */
package app.trailer

import androidx.compose.animation.core.animate
import kotlinx.coroutines.delay

internal class AnimatePromptInAndOutSecond(
    private val state: TrailerTransitionStatePortable
) {
    suspend fun run() {
        animate(
            initialValue = state.progress.value,
            targetValue = 1f,
            animationSpec = TrailerTransitionStatePortable.fastFloatSpec,
            block = { value, _ -> state.progress.floatValue = value }
        )

        delay(timeMillis = 3000L)

        // Re-reads progress instead of assuming 1, so a change made elsewhere during the delay
        // continues smoothly from that value.
        animate(
            initialValue = state.progress.value,
            targetValue = 0f,
            animationSpec = TrailerTransitionStatePortable.fastFloatSpec,
            block = { value, _ -> state.progress.floatValue = value }
        )
    }
}
