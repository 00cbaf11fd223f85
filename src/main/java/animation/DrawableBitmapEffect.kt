/*
 * Draws a drawable behind a bitmap sprite, with both shaken by a Motion value: advance turns that
 * value into offset and rotation, and draw steps it each frame.
 */
package animation

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.drawable.Drawable
import game.render.ScreenBitmapSprite
import ui.animation.Motion
import ui.animation.Vector3

class DrawableBitmapEffect(
        uiPosition: PointF,
        bitmap: Bitmap,
        paint: Paint?,
        private val drawable: Drawable
) : ScreenBitmapSprite(uiPosition, bitmap, paint, null) {
    private val particles = Motion(Vector3(1f, 1f, 1f)).apply {
        damping = 0.15f
    }

    override fun advance(elapsedTime: Float) {
        super.advance(elapsedTime)
        offset.set(
            20f * particles.value.x,
            20f * particles.value.y
        )
        rotation = 40 * particles.value.z
        // This needs a non-null paint; the drawable takes its alpha so both fade together.
        drawable.alpha = paint!!.alpha
    }

    override fun draw(canvas: Canvas) {
        particles.update()

        // Each edge is scaled toward the canvas origin, e.g. left 100 becomes 70.
        drawable.setBounds(
            (destRect.left * 0.7f).toInt(),
            (destRect.top * 0.7f).toInt(),
            (destRect.right * 0.7f).toInt(),
            (destRect.bottom * 0.7f).toInt()
        )
        drawable.draw(canvas)

        super.draw(canvas)
    }
}
