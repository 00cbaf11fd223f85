/*
 * Animates fadeProgress from its current value down to 0 with fadeOutSpec, suspending until the
 * animation ends or the caller is cancelled.
 */
package app.player.ui

import androidx.compose.animation.core.animate

suspend fun AnimateDownPlayerOverlayCoroutine(trailerState: TrailerTransitionState) {
    animate(
        trailerState.fadeProgress.floatValue,
        0.0f,
        animationSpec = TrailerTransitionState.fadeOutSpec
    ) { value, _ -> trailerState.fadeProgress.floatValue = value }
}
