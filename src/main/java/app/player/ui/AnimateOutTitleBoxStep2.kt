/*
 * Suspends while animating videoScale from its current value to 0 under fadeOutSpec, passing each
 * frame's value and velocity to a FloatStateSetter on videoScale.
 */
package app.player.ui

import androidx.compose.animation.core.animate
import avatarpicker.FloatStateSetter

internal class AnimateOutTitleBoxStep2(
    private val state: TrailerTransitionState,
) {
    suspend operator fun invoke() =
        animate(
            initialValue = state.videoScale.value,
            targetValue = 0f,
            animationSpec = TrailerTransitionState.fadeOutSpec,
            block = FloatStateSetter(state.videoScale) as (Float, Float) -> Unit,
        )
}
