/*
 * Slides one character by storing each animated value as its offset and invalidating the view so
 * onDraw repaints it.
 */
package no.renrolor.coreui.textviews

import android.animation.ValueAnimator

import np.AnimatedCharacter

internal class OffsetUpdateListener(
    private val character: AnimatedCharacter,
    private val view: AnimatedTextSwitcherView
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        character.offset = animation.animatedValue as Float
        view.invalidate()
    }
}
