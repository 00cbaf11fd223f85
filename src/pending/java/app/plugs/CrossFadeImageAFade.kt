/*
 * Animates image A's alpha to 1 if it is the target and to 0 otherwise, using the shared fadeSpec.
 */
package app.plugs

import androidx.compose.animation.core.animateTo

private suspend fun CrossFadeImageAFade(current: CrossFadeState, target: CrossFadeState.Target) {
    val alpha = if (target == CrossFadeState.Target.ImageA) 1f else 0f
    current.imageAAlpha.animateTo(alpha, current.fadeSpec)
}
