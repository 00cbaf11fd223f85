/*
 * Copies each animated Int onto the sprite's paint alpha; handoff drives it from 0 to the stored
 * alpha.
 */
package vallelin.intro

import android.animation.ValueAnimator
import game.render.ScreenBitmapSprite

class SpriteAlphaListener(
    private val sprite: ScreenBitmapSprite
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(anim: ValueAnimator) {
        val v = anim.animatedValue
        sprite.paint?.setAlpha(v as Int)
    }
}
