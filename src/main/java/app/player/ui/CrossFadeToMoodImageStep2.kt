/*
 * Suspends while animating contentAlpha from its current value to 0 under crossFadeSpec, with each
 * frame going to a NavigationCallbackInvoker of kind 1 on the state.
 */
package app.player.ui

import androidx.compose.animation.core.animate
import app.navigation.callbacks.NavigationCallbackInvoker

internal class CrossFadeToMoodImageStep2(
    private val state: TrailerTransitionState,
) {
    /**
     * Unlike the sibling steps, the block needs no cast here, so NavigationCallbackInvoker's type
     * must already fit animate's block parameter.
     */
    suspend operator fun invoke() =
        animate(
            initialValue = state.contentAlpha.value,
            targetValue = 0f,
            animationSpec = TrailerTransitionState.crossFadeSpec,
            block = NavigationCallbackInvoker(1, state),
        )
}
