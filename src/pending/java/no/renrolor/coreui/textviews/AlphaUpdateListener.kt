/*
 * Fades one character by copying each animated value into its alpha and redrawing the view.
 */
package no.renrolor.coreui.textviews

import android.animation.ValueAnimator

import np.AnimatedCharacter

class AlphaUpdateListener(
    private val character: AnimatedCharacter,
    private val view: AnimatedTextSwitcherView
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        character.alpha = animation.animatedValue as Float
        view.invalidate()
    }
}
