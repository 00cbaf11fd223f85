/*
 * Shrinks the ripple back to zero size over 150 ms from its current size, leaving opacity as it
 * is.
 */
package app.theme

import androidx.compose.animation.core.tween
import app.theme.NrkIndication.NrkIndicationInstance

class CancelRippleAnimation(private val instance: NrkIndicationInstance) {
  suspend operator fun invoke() {
    instance.rippleProgress.animateTo(targetValue = 0F, animationSpec = tween(durationMillis = 150, easing = Easings.easeOutEmphasized))
  }
}
