package app.player.ui

import androidx.compose.animation.core.animate
import kotlinx.coroutines.delay

suspend fun AnimateFullScreenButtonThenOutCoroutine(trailerState: TrailerTransitionState, timeToLife: Long) {
    // Fades from the current alpha rather than a fixed start, so there is no jump.
    animate(
        trailerState.posterAlpha.m(),
        1.0f,
        animationSpec = TrailerTransitionState.promptFadeSpec
    ) { value, _ ->
        trailerState.posterAlpha.k(value)
    }
    // The poster holds full opacity for timeToLife milliseconds before fading out.
    delay(timeToLife)
    animate(
        trailerState.posterAlpha.m(),
        0.0f,
        animationSpec = TrailerTransitionState.promptFadeSpec
    ) { value, _ ->
        trailerState.posterAlpha.k(value)
    }
}
