/*
 * Animates image B's alpha to 1 if it is the target and to 0 otherwise, using the shared fadeSpec.
 */
package app.plugs

import androidx.compose.animation.core.animateTo

private suspend fun CrossFadeImageBFade(current: CrossFadeState, target: CrossFadeState.Target) {
    val alpha = if (target == CrossFadeState.Target.ImageB) 1f else 0f
    current.imageBAlpha.animateTo(alpha, current.fadeSpec)
}
