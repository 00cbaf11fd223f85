/*
 * Suspends while animating fadeProgress from its current value to 0.5 under fadeOutSpec, handing
 * each frame's value and velocity to a SetProgressValueAction on the state.
 */
package app.player.ui

import androidx.compose.animation.core.animate

internal class AnimateUpImageOverlayStep2(
    private val state: TrailerTransitionState,
) {
    suspend operator fun invoke() =
        animate(
            initialValue = state.fadeProgress.value,
            targetValue = 0.5f,
            animationSpec = TrailerTransitionState.fadeOutSpec,
            block = SetProgressValueAction(state) as (Float, Float) -> Unit,
        )
}
