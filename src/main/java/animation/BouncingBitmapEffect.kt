/*
 * Pops a bitmap sprite into view while spinning it, using three animators that share one start
 * delay, a 600 ms length and one easing curve. The sprite starts at zero scale, so it stays hidden
 * until they begin.
 */
package animation

import android.animation.ValueAnimator
import android.graphics.Bitmap
import android.graphics.Paint
import android.graphics.PointF
import android.view.animation.PathInterpolator
import game.render.ScreenBitmapSprite
import game.render.SceneNode

class BouncingBitmapEffect(
        velocity: Float,
        private val startDelay: Long,
        uiPosition: PointF,
        bitmap: Bitmap,
        glowRadius: Paint
) : SceneNode() {
    init {
        val sprite = ScreenBitmapSprite(uiPosition, bitmap, glowRadius, null).apply {
            setUniformScale(0f)
        }
        addChild(sprite)

        animateFloat(0f, 145f) { sprite.setUniformScale(it) }

        // Rotation always sweeps 180 degrees from the velocity value, e.g. from 30 to 210.
        animateFloat(velocity, 180f + velocity) { rotation = it }

        animateFloat(0f, 1f) { sprite.setUniformScale(it) }
    }

    override fun advance(elapsedTime: Float) {
        super.advance(elapsedTime)
        // The pivot's x is position over scale, halved: position.x 200 at scale 2 gives 50.
        origin.x = position.x / scale / 2f
        origin.y = 50f
    }

    fun animateFloat(start: Float, end: Float, listener: (Float) -> Unit) {
        ValueAnimator.ofFloat(start, end).apply {
            duration = 600
            startDelay = this@BouncingBitmapEffect.startDelay
            interpolator = PathInterpolator(0.38f, 0f, 1f, 0.76f)
            addUpdateListener(ValueUpdateListener(0, listener))
        }.start()
    }
}
