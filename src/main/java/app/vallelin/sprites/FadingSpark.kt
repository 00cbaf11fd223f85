/*
 * Animates one spark that falls under constant downward acceleration and fades out over a random
 * lifetime, with a spinning ray child. advance turns velocity into origin movement and adds
 * elapsed time to x, capped at maxTime. draw turns that time into paint alpha.
 */
package app.vallelin.sprites

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PointF
import android.view.animation.DecelerateInterpolator
import kotlin.math.min
import ui.animation.randomLerp
import game.render.ScreenBitmapSprite

class FadingSpark(position: PointF, bitmap: Bitmap, paint: Paint, rayBitmap: Bitmap) :
    ScreenBitmapSprite(position, bitmap, paint, null) {
    val velocity = PointF()
    var x = 0f
    val maxTime = randomLerp(0.2f, 1.5f)
    val fadeInterpolator = DecelerateInterpolator(2f)
    val drift = randomLerp(-300f, 300f)
    val ray = ScreenBitmapSprite(PointF(3f, 3f), rayBitmap, paint, null)

    init {
        origin.x = randomLerp(-6f, 6f)
        origin.y = randomLerp(-23f, 3f)
        velocity.x = randomLerp(10f, 100f)
        velocity.y = randomLerp(10f, -100f)
        addChild(ray)
        val scale = randomLerp(1f, 0.5f)
        uniformScale.x = scale
        uniformScale.y = scale
    }

    override fun draw(canvas: Canvas) {
        // Alpha goes from 100 at x=0 down to 0 at maxTime. Halfway, the input is 0.5, and the
        // factor-2 decelerate curve 1-(1-t)^4 gives 0.9375, so alpha is 93.
        paint?.alpha = (fadeInterpolator.getInterpolation(1 - (x / maxTime)) * 100f).toInt()

        super.draw(canvas)
    }

    override fun advance(elapsed: Float) {
        super.advance(elapsed)

        ray.rotation += elapsed * drift
        velocity.y += elapsed * 170f
        val y = velocity.y
        velocity.x -= 30f * elapsed
        val x = velocity.x
        // Horizontal speed drops by 30 per second, and once it is no longer positive the spark
        // stops moving sideways instead of reversing.
        if (x > 0) {
            val screenPosI = origin
            screenPosI.x += x * elapsed
        }
        origin.y += y * elapsed
        this.x += elapsed
        this.x = min(maxTime, this.x)
    }
}
