/*
 * Fades the ripple to fully transparent over 150 ms, while its size keeps running whatever
 * animation it has.
 */
package app.theme

import androidx.compose.animation.core.tween
import app.theme.NrkIndication.NrkIndicationInstance

class ReleaseRippleAnimation(private val instance: NrkIndicationInstance) {
  suspend operator fun invoke() {
    instance.rippleAlpha.animateTo(targetValue = 0F, animationSpec = tween(durationMillis = 150, easing = Easings.easeOutEmphasized))
  }
}
