/*
 * Draws a Drawable centred on the node, sized from position2 times scale, and skips drawing when
 * its mapped bounds miss the node's bounds.
 */
package app.vallelin.sprites

import android.graphics.Canvas
import android.graphics.PointF
import android.graphics.RectF
import android.graphics.drawable.Drawable
import game.render.SceneNode

open class DrawableSprite(protected val position2: PointF, protected var drawable: Drawable): SceneNode() {
    private val bounds2 = RectF()
    override fun draw(canvas: Canvas) {
        // The drawable bounds are mapped through the node matrix so they can be compared with the
        // node's bounds.
        bounds2.set(drawable.bounds)
        matrix.mapRect(bounds2)

        if(RectF.intersects(bounds2, bounds) || bounds2.contains(bounds)) {
           drawable.draw(canvas)
        }
    }

    final override fun update() {
        super.update()
        // The bounds are centred on zero; e.g. position2 (40, 20) at scale 2 gives (-40, -20, 40,
        // 20).
        drawable.setBounds(
            (-(position2.x / 2f) * scale).toInt(),
            (-(position2.y / 2f) * scale).toInt(),
            ((position2.x / 2f) * scale).toInt(),
            ((position2.y / 2f) * scale).toInt()
        )
    }
}
