package app.vallelin.ui

import android.animation.ValueAnimator

/**
 * Applies the animated value of a Float animator as the uniform scale of the game's ValleLin.
 */
class ValleLinAnimatorUpdateListener(
    private val gameView: GameView
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        gameView.valleLin.setUniformScale(animator.animatedValue as Float)
    }
}
