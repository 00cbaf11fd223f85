/*
 * Animates scrollAlpha from minHeight down to 0, waits timeToLife milliseconds, then animates it
 * back up to minHeight. Each step suspends in turn, so cancelling stops the sequence at its
 * current step.
 */
package app.player.ui

import androidx.compose.animation.core.animate
import kotlinx.coroutines.delay

suspend fun AnimateFullScreenButtonInThenOutCoroutine(trailerState: TrailerTransitionState, timeToLife: Long) {
    animate(trailerState.minHeight, 0.0f, animationSpec = TrailerTransitionState.promptFadeSpec) { value, _ ->
        trailerState.scrollAlpha.floatValue = value
    }
    delay(timeToLife)
    animate(0.0f, trailerState.minHeight, animationSpec = TrailerTransitionState.promptFadeSpec) { value, _ ->
        trailerState.scrollAlpha.floatValue = value
    }
}
