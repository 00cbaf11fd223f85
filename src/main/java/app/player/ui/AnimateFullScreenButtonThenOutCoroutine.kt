/*
 * Fades posterAlpha from its current value up to 1, holds it for timeToLife milliseconds, then
 * fades it to 0. The second fade starts from the live value, so a change made during the wait does
 * not cause a jump.
 */
package app.player.ui

import androidx.compose.animation.core.animate
import kotlinx.coroutines.delay

suspend fun AnimateFullScreenButtonThenOutCoroutine(trailerState: TrailerTransitionState, timeToLife: Long) {
    animate(
        trailerState.posterAlpha.floatValue,
        1.0f,
        animationSpec = TrailerTransitionState.promptFadeSpec
    ) { value, _ ->
        trailerState.posterAlpha.floatValue = value
    }
    delay(timeToLife)
    animate(
        trailerState.posterAlpha.floatValue,
        0.0f,
        animationSpec = TrailerTransitionState.promptFadeSpec
    ) { value, _ ->
        trailerState.posterAlpha.floatValue = value
    }
}
