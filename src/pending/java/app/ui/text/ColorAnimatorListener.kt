/*
 * Updates a view's text color on every animation frame by interpolating between the start and end
 * colors with the animator's current value, which must be a Float or the cast fails.
 */
package app.ui.text

import android.animation.ValueAnimator
import colors.ColorInterpolator
import no.renrolor.tv.core.ui.text.AnimatedWeightTextView

class ColorAnimatorListener internal constructor(
    val startColor: Int,
    val endColor: Int,
    val view: AnimatedWeightTextView
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        val color = ColorInterpolator.interpolate(animator.animatedValue as Float, startColor, endColor)
        view.setTextColor(color)
    }
}
