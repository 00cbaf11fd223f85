/*
 * Suspends while animating offsetY from its current value to state.maxHeight under fadeOutSpec,
 * handing each frame's value and velocity to a FloatOrNavigationDispatcher on the state.
 */
package app.player.ui

import androidx.compose.animation.core.animate

internal class AnimateUpImageOverlayStep1(
    private val state: TrailerTransitionState,
) {
    suspend operator fun invoke() =
        animate(
            initialValue = state.offsetY.value,
            targetValue = state.maxHeight,
            animationSpec = TrailerTransitionState.fadeOutSpec,
            block = FloatOrNavigationDispatcher(state) as (Float, Float) -> Unit,
        )
}
