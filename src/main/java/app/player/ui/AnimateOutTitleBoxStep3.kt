/*
 * Suspends while animating heightOffset from its current value to state.endOffset under
 * fadeOutSpec, handing each frame to a SetSeekValueAction on the state.
 */
package app.player.ui

import androidx.compose.animation.core.animate

internal class AnimateOutTitleBoxStep3(
    private val state: TrailerTransitionState,
) {
    /**
     * endOffset is read once, at the start of invoke, so a change to it does not redirect a
     * running animation.
     */
    suspend operator fun invoke() =
        animate(
            initialValue = state.heightOffset.value,
            targetValue = state.endOffset,
            animationSpec = TrailerTransitionState.fadeOutSpec,
            block = SetSeekValueAction(state) as (Float, Float) -> Unit,
        )
}
