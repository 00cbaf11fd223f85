/*
 * Suspends while animating scaleProgress from its current value to 1 under crossFadeSpec, handing
 * each frame's value and velocity to a SetBufferValueAction on the state.
 */
package app.player.ui

import androidx.compose.animation.core.animate

internal class CrossFadeToMoodImageStep1(
    private val state: TrailerTransitionState,
) {
    suspend operator fun invoke() =
        animate(
            initialValue = state.scaleProgress.value,
            targetValue = 1f,
            animationSpec = TrailerTransitionState.crossFadeSpec,
            block = SetBufferValueAction(state) as (Float, Float) -> Unit,
        )
}
