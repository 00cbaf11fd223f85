/*
 * Suspends while animating from scrollAlpha's current value toward state.minHeight under
 * promptFadeSpec; TrailerLambda kind 0 writes each frame's value back into scrollAlpha.
 */
package app.player.ui

import androidx.compose.animation.core.animate

internal class AnimateOutFullScreenButtonStep1(
    private val state: TrailerTransitionState,
) {
    /**
     * The cast is unchecked because TrailerLambda is a (Any?, Any?) -> Any; it holds only because
     * kind 0 reads a Float and returns Unit.
     */
    @Suppress("UNCHECKED_CAST")
    suspend operator fun invoke() =
        animate(
            initialValue = state.scrollAlpha.value,
            targetValue = state.minHeight,
            animationSpec = TrailerTransitionState.promptFadeSpec,
            block = TrailerLambda(0, state) as (Float, Float) -> Unit,
        )
}
