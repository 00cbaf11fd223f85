package app.player.ui

import androidx.compose.animation.core.animate

suspend fun AnimateDownImageOverlayCoroutine(trailerState: TrailerTransitionState) {
    // Moves offsetY from its current value to 0 and suspends until the move ends or is
    // cancelled.
    animate(
        trailerState.offsetY.floatValue,
        0.0f,
        animationSpec = TrailerTransitionState.fadeOutSpec
    ) { value, _ -> trailerState.offsetY.floatValue = value }
}
