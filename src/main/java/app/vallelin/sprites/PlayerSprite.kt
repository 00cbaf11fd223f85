/*
 * A bitmap sprite drawn over a shrunk icon, wobbling by a spring motion and checking each frame
 * for overlap with the vallelin car. advance maps the motion value to offset and rotation, and
 * removes the sprite from its scene view once anchor.x passes its horizontal midpoint. It then
 * crashes the car on contact with a shrunk hit box, calling dead only if the car was not already
 * crashed.
 */
package app.vallelin.sprites

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.RectF
import android.graphics.drawable.Drawable
import game.render.ScreenBitmapSprite
import no.renrolor.tv.feature.vallelin.engine.GameSceneView
import ui.animation.Motion
import ui.animation.Vector3

class PlayerSprite(
    position: PointF, bitmap: Bitmap, paint: Paint, val icon: Drawable, val vallelin: VallelinCar,
    val dead: () -> Unit,
) :
    ScreenBitmapSprite(position, bitmap, paint, null) {
    val physics = Motion(Vector3(1f, 1f, 1f))
    val hitBox: RectF = RectF()

    init {
        physics.stiffness = 0.15f
    }

    override fun draw(canvas: Canvas) {
        if (isVisible()) {
            val rect = destRect

            // Every edge of the destination rect is multiplied by 0.7, so the icon shrinks toward
            // the canvas origin, not the rect centre.
            icon.setBounds(
                (rect.left * .7f).toInt(),
                (rect.top * .7f).toInt(),
                (rect.right * .7f).toInt(),
                (rect.bottom * .7f).toInt()
            )
            icon.draw(canvas)

            super.draw(canvas)
        }
    }

    override fun update() {
        super.update()
        updateDestRect()
    }

    override fun advance(elapsed: Float) {
        super.advance(elapsed)

        offset.x = physics.value.x * 20f
        offset.y = physics.value.y * 20f
        rotation = physics.value.z * 40
        icon.alpha = paint!!.alpha

        if (anchor.x > origin.x + size.x / 2f) {

            sceneView?.let {
                it.displayListDirty = true
                it.renderables.remove(this)
            }
        }

        hitBox.set(destRect)
        hitBox.offset(origin.x * scale, origin.y * scale)
        // Each side is inset by 30% of the height, so a 100-tall rect keeps a 40-tall core. The
        // horizontal inset also uses the height.
        hitBox.top += destRect.height() * 0.3f
        hitBox.bottom -= destRect.height() * 0.3f
        hitBox.left += destRect.height() * 0.3f
        hitBox.right -= destRect.height() * 0.3f

        // collision
        if (hitBox.intersect(vallelin.getBoundsRect())) {
            if (!vallelin.crashed) {
                vallelin.crash()
                dead.invoke()
            }
        }

        physics.update()
    }
}
