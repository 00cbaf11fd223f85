/*
 * Delivers each animated float to a callback for kind 0, or to a Ripple's radius for any other
 * kind.
 */
package animation

import android.animation.ValueAnimator
import app.ripple.Ripple

class ValueUpdateListener(
    private val kind: Int,
    private val target: Any
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        when (kind) {
            0 -> (target as (Float) -> Unit).invoke(animator.animatedValue as Float)
            else -> (target as Ripple).radius = animator.animatedValue as Float
        }
    }
}
