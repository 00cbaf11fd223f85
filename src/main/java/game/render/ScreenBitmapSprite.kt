/*
 * Draws a bitmap centred on the node's transformed origin, sized as half its size times scale on
 * each side. Before each draw it maps that rectangle through the node's matrix and skips the
 * bitmap when the result misses the node's bounds.
 */
package game.render

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF

open class ScreenBitmapSprite : SceneNode {

    val size: PointF
    private val bitmap: Bitmap
    private val highlight: Bitmap?
    val paint: Paint?
    private val blendPaint = Paint().apply {
        this.xfermode = PorterDuffXfermode(PorterDuff.Mode.SCREEN)
        this.isFilterBitmap = true
        this.isAntiAlias = true
    }
    val destRect = RectF()
    private val tempRect = RectF()

    constructor(size: PointF, bitmap: Bitmap, paint: Paint?, paintB: Bitmap?) {
        this.size = size
        this.bitmap = bitmap
        this.paint = paint
        this.highlight = paintB
    }

    override fun draw(canvas: Canvas) {
        updateDestRect()
        if (isVisible()) {
            canvas.drawBitmap(bitmap, null, destRect, paint)
        }
    }

    /**
     * Maps a copy of destRect into the space of the matrix. A node counts as visible if that copy
     * overlaps the bounds or fully contains them.
     */
    fun isVisible(): Boolean {
        val tempRect = this.tempRect
        tempRect.set(destRect)

        val matrix = this.matrix
        matrix.mapRect(tempRect)

        return RectF.intersects(tempRect, bounds) || tempRect.contains(bounds)
    }

    /**
     * For example, size (100, 60) at scale 2 gives the rectangle (−100, −60, 100, 60).
     */
    fun updateDestRect() {
        val w = size.x / 2 * scale
        val h = size.y / 2 * scale

        destRect.set(-w, -h, w, h)
    }
}
