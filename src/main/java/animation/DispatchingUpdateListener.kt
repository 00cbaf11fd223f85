/*
 * Applies each animated float to a scene node, as its uniform scale for kind 0 or as glow for any
 * other kind, which needs a GlowSprite target.
 */
package animation

import android.animation.ValueAnimator
import app.vallelin.sprites.GlowSprite
import game.render.SceneNode

class DispatchingUpdateListener(
    private val kind: Int,
    private val target: SceneNode
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        when (kind) {
            0 -> target.setUniformScale(animator.animatedValue as Float)
            else -> (target as GlowSprite)
                .setGlow(animator.animatedValue as Float)
        }
    }
}
