/*
 * Animates offset from a fixed 0 to peekHeightPx with the fast spec, so a prompt that is partly
 * hidden first jumps to 0.
 */
package app.trailer

import androidx.compose.animation.core.animate

internal class HidePromptFirst(
    private val state: TrailerTransitionStatePortable
) {
    suspend fun run() {
        animate(
            initialValue = 0f,
            targetValue = state.peekHeightPx,
            animationSpec = TrailerTransitionStatePortable.fastFloatSpec,
            block = { value, _ -> state.offset.floatValue = value }
        )
    }
}
