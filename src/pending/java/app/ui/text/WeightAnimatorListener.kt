/*
 * Applies each frame's Int value as the wght font variation, so 600 gives 'wght' 600.
 */
package app.ui.text

import android.animation.ValueAnimator
import no.renrolor.tv.core.ui.text.AnimatedWeightTextView

class WeightAnimatorListener(val view: AnimatedWeightTextView) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        FontVariationApplier.applyFontVariation(view, "'wght' " + animator.animatedValue as Int)
    }
}
