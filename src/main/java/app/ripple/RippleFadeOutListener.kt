/*
 * Copies each fade-out value, falling from 1 to 0, into the ripple's alpha.
 */
package app.ripple

import android.animation.ValueAnimator

internal class RippleFadeOutListener(private val ripple: Ripple) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(value: ValueAnimator) {
        ripple.alpha = value.animatedValue as Float
    }
}
