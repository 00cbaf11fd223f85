/*
 * Suspends while animating heightOffset from its current value to state.startOffset under
 * fadeOutSpec, handing each frame to a SetSeekValueAction on the state.
 */
package app.player.ui

import androidx.compose.animation.core.animate

internal class AnimateInTitleBoxStep3(
    private val state: TrailerTransitionState,
) {
    /**
     * startOffset is read once, when invoke starts, so later changes to it do not redirect a
     * running animation.
     */
    suspend operator fun invoke() =
        animate(
            initialValue = state.heightOffset.value,
            targetValue = state.startOffset,
            animationSpec = TrailerTransitionState.fadeOutSpec,
            block = SetSeekValueAction(state) as (Float, Float) -> Unit,
        )
}
