/*
 * Feeds each animated float into the owning CircleRevealEffect's uniform scale, which its draw
 * multiplies into the radius.
 */
package animation

import android.animation.ValueAnimator

class HeightUpdateListener(
        private val owner: CircleRevealEffect
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        owner.setUniformScale(animator.animatedValue as Float)
    }
}
