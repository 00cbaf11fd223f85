/*
 * Draws a small circle whose position, size and alpha follow a Motion value. The Paint comes from
 * the caller and is changed here: its colour is set once in init, and its alpha every frame.
 */
package app.vallelin.sprites

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import game.render.SceneNode
import ui.animation.Motion
import ui.animation.Vector3
import kotlin.math.abs

class GlowDotSprite(private val paint: Paint, private val xOffset: Float): SceneNode() {
    private val radius = 0.3f
    private val spring = Motion(Vector3(1f, 1f, 1f))

    init {
        // This writes into the caller's Paint, so every other user of that Paint sees the colour.
        paint.color = Color.parseColor("#CCEEC4FB")
        spring.stiffness = 0.07f
        childCount = 2
    }

    override fun draw(canvas: Canvas) {
        canvas.drawCircle(0f, 0f, radius * scale, paint)
    }

    override fun advance(timeDelta: Float) {
        super.advance(timeDelta)
        val scaledX = (position.x / scale)
        // The result is half of position.x divided by scale.
        origin.x = scaledX * 0f + scaledX / 2f

        spring.update()

        val springVector = spring.value
        // The scale and alpha follow the spring's x; e.g. x = 0.2 adds 0.2 to the scale and gives
        // alpha |0.5| × 255 = 127.
        uniformScale.set(0.5f + springVector.z + springVector.x, 0.5f + springVector.z + springVector.x)

        offset.x = xOffset + springVector.x * 70f
        offset.y = springVector.y * 70f

        paint.alpha = (abs(0.3f + springVector.x) * 255f).toInt()
    }
}
