package app.player.ui

import androidx.compose.animation.core.animate

suspend fun AnimateDownImageOverlayCoroutine(trailerState: TrailerTransitionState) {
    // Fades scrollAlpha from its current value to 0 and suspends until the fade ends or is
    // cancelled.
    animate(
        trailerState.scrollAlpha.m(),
        0.0f,
        animationSpec = TrailerTransitionState.fadeOutSpec
    ) { value, _ -> trailerState.scrollAlpha.k(value) }
}
