/*
 * Draws a light-trail drawable with two additively blended children, a fuel bar and a light-bar
 * ray, whose brightness follows one glow level. setGlow sets both paints' alpha and stretches the
 * ray vertically. animateTo tweens from the current glow to a target over 600 ms through a
 * DispatchingUpdateListener bound to this sprite.
 */
package app.vallelin.sprites

import android.animation.ValueAnimator
import android.content.res.Resources
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.view.animation.PathInterpolator
import app.resourceloader.BitmapCache
import animation.DispatchingUpdateListener
import game.render.ScreenBitmapSprite

class GlowSprite(position: PointF, resources: Resources) :
    DrawableSprite(position, resources.getDrawable(R.drawable.light_trail, null)) {
    val addPaint = Paint()
    val lightPaint = Paint()
    var glowAnimator: ValueAnimator? = null
    val ray: ScreenBitmapSprite
    var glow = 0f
        private set

    init {
        addPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.ADD)
        lightPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.ADD)

        val fuelBar = ScreenBitmapSprite(
            PointF(15f, 14f),
            BitmapCache.getCachedBitmap(resources, R.drawable.fuel_bar),
            addPaint,
            null
        )
        fuelBar.origin.y = 7f
        addChild(fuelBar)

        ray = ScreenBitmapSprite(
            PointF(6f, 28f),
            BitmapCache.getCachedBitmap(
                resources,
                R.drawable.light_bar
            ),
            lightPaint,
            BitmapCache.getCachedBitmap(resources, R.drawable.light_bar),
        )
        ray.origin.y = 1f
        addChild(ray)

        setGlow(0f)
    }

    fun animateTo(target: Float) {
        // Cancelling the previous animator keeps two tweens from running at once, and the new
        // tween starts from the current glow value.
        glowAnimator?.cancel()
        glowAnimator = ValueAnimator.ofFloat(glow, target).setDuration(600).apply {
            addUpdateListener(DispatchingUpdateListener(1, this@GlowSprite))
            interpolator = PathInterpolator(.2f, 0f, 0f, 1f)
            start()
        }
    }

    fun setGlow(value: Float) {
        // At glow 1 the fuel bar has alpha 40 and the ray has alpha 80. At 0 both are transparent
        // and the ray has zero height.
        addPaint.alpha = (value * 40f).toInt()
        lightPaint.alpha = (value * 80f).toInt()
        ray.uniformScale.y = value

        glow = value
    }
}
