/*
 * Restarts a ripple for a new press: it snaps opacity to full and size to zero, then grows size to
 * full over 225 ms.
 */
package app.theme

import androidx.compose.animation.core.tween
import app.theme.NrkIndication.NrkIndicationInstance

class AddRippleAnimation(private val instance: NrkIndicationInstance) {
  suspend operator fun invoke() {
    instance.rippleAlpha.snapTo(targetValue = 1F)
    instance.rippleProgress.snapTo(targetValue = 0F)
    instance.rippleProgress.animateTo(targetValue = 1F, animationSpec = tween(durationMillis = 225, easing = Easings.easeOutEmphasized))
  }
}
