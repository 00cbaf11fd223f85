/*
 * Animates the trailer's alpha to 1 if it is the target and to 0 otherwise, using the shared
 * fadeSpec.
 */
package app.plugs

import androidx.compose.animation.core.animateTo

private suspend fun CrossFadeTrailerFade(current: CrossFadeState, target: CrossFadeState.Target) {
    val alpha = if (target == CrossFadeState.Target.Trailer) 1f else 0f
    current.trailerAlpha.animateTo(alpha, current.fadeSpec)
}
