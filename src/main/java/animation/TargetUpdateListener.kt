/*
 * On each frame, scales a GroundSprite by the animated value for kind 0; for any other kind it
 * only invalidates the text view so it redraws, ignoring the value.
 */
package animation

import android.animation.ValueAnimator
import app.vallelin.sprites.GroundSprite
import no.renrolor.tv.feature.vallelin.views.text.AnimationTextView

class TargetUpdateListener(
    private val kind: Int,
    private val target: Any
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        when (kind) {
            0 -> (target as GroundSprite).setUniformScale(animator.animatedValue as Float)
            else -> (target as AnimationTextView).invalidate()
        }
    }
}
