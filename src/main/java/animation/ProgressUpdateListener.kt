/*
 * Copies each animated float into the circle's progress, the base radius that its draw scales.
 */
package animation

import android.animation.ValueAnimator

class ProgressUpdateListener(
    private val target: CircleRevealEffect
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        target.progress = animator.animatedValue as Float
    }
}
