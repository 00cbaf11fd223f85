/*
 * Suspends while animating titleAlpha from its current value to 400 under fadeOutSpec, with a
 * FloatStateSetter on titleAlpha receiving each frame's value and velocity.
 */
package app.player.ui

import androidx.compose.animation.core.animate
import avatarpicker.FloatStateSetter

internal class AnimateOutTitleBoxStep1(
    private val state: TrailerTransitionState,
) {
    /**
     * The MagicNumber suppression covers the literal 400f target.
     */
    @Suppress("MagicNumber")
    suspend operator fun invoke() =
        animate(
            initialValue = state.titleAlpha.value,
            targetValue = 400f,
            animationSpec = TrailerTransitionState.fadeOutSpec,
            block = FloatStateSetter(state.titleAlpha) as (Float, Float) -> Unit,
        )
}
