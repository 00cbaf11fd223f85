/*
 * Suspends while animating posterAlpha from its current value to 0 under promptFadeSpec, handing
 * each frame's value and velocity to a SetPositionAction on the state.
 */
package app.player.ui

import androidx.compose.animation.core.animate

internal class AnimateOutFullScreenButtonStep2(
    private val state: TrailerTransitionState,
) {
    suspend operator fun invoke() =
        animate(
            initialValue = state.posterAlpha.value,
            targetValue = 0f,
            animationSpec = TrailerTransitionState.promptFadeSpec,
            block = SetPositionAction(state) as (Float, Float) -> Unit,
        )
}
