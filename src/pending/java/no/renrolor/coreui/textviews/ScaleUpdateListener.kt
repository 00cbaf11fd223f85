/*
 * Stores each animated value as the character's scale without invalidating; the alpha and offset
 * animators with the same timing trigger the redraws.
 */
package no.renrolor.coreui.textviews

import android.animation.ValueAnimator

import np.AnimatedCharacter

internal class ScaleUpdateListener(private val character: AnimatedCharacter) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        character.scale = animation.animatedValue as Float
    }
}
