/*
 * Animates progress from its current value down to 0 with the fast spec, suspending until the
 * animation ends.
 */
package app.trailer

import androidx.compose.animation.core.animate

internal class HidePromptSecond(
    private val state: TrailerTransitionStatePortable
) {
    suspend fun run() {
        animate(
            initialValue = state.progress.value,
            targetValue = 0f,
            animationSpec = TrailerTransitionStatePortable.fastFloatSpec,
            block = { value, _ -> state.progress.floatValue = value }
        )
    }
}
