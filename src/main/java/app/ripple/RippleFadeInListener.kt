/*
 * Copies each fade-in value, rising from 0 to 1, into the ripple's alpha.
 */
package app.ripple

import android.animation.ValueAnimator

internal class RippleFadeInListener(private val ripple: Ripple) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(value: ValueAnimator) {
        ripple.alpha = value.animatedValue as Float
    }
}
