/*
 * Suspends while animating titleAlpha from its current value to 0 under fadeOutSpec, passing each
 * frame's value and velocity to a FloatStateSetter on titleAlpha.
 */
package app.player.ui

import androidx.compose.animation.core.animate
import avatarpicker.FloatStateSetter

internal class AnimateInTitleBoxStep1(
    private val state: TrailerTransitionState,
) {
    suspend operator fun invoke() =
        animate(
            initialValue = state.titleAlpha.value,
            targetValue = 0f,
            animationSpec = TrailerTransitionState.fadeOutSpec,
            block = FloatStateSetter(state.titleAlpha) as (Float, Float) -> Unit,
        )
}
