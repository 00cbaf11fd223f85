/*
 * Draws one rectangular cell of a bitmap as a spinning, falling particle. The constructor places
 * it by its cell index in targetPoint and picks random speeds, the first draw builds the shader
 * that crops the cell, and advance applies gravity, drag and spin.
 */
package app.vallelin.sprites

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.RectF
import android.graphics.Shader
import game.render.SceneNode
import ui.animation.randomLerp

class BitmapShaderParticle(private val position3: PointF, private val bitmap: Bitmap, private val targetPoint: PointF): SceneNode() {
    private var shader: BitmapShader? = null
    private val paint = Paint()
    private val drawRect = RectF()
    private val velocity = PointF()
    private val drift =
        randomLerp(-300f, 300f)

    init {
        // For cell columns 0 to 4, origin.x runs from -2.5 to 1.5 cell widths, and origin.y is one
        // cell height up for row 0 and 0 for row 1.
        origin.x = -position3.x * 2.5f + position3.x * targetPoint.x
        origin.y = -position3.y + position3.y * targetPoint.y

        velocity.x = randomLerp(10f, 100f)
        velocity.y =
            randomLerp(10f, -100f)

        paint.alpha = 100
    }

    override fun draw(canvas: Canvas) {
        // Built only once, so later changes to scale do not resize the cell.
        if(shader == null) {
            shader = BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)

            val rectMatrix = Matrix()
            val scaledHeight = position3.y * scale
            val scaledWidth = position3.x * scale
            // Half the bitmap height fills one cell. For example, cell height 10, scale 2 and
            // bitmap height 100 give 20 / 50 = 0.4, and row 1 is shifted up by 20, so bitmap rows
            // 50 to 100 land in the rectangle.
            val bitmapScale = scaledHeight / (bitmap.height.toFloat() / 2f)
            rectMatrix.postScale(bitmapScale, bitmapScale)
            rectMatrix.postTranslate(-scaledWidth * targetPoint.x, -scaledHeight * targetPoint.y)

            shader?.setLocalMatrix(rectMatrix)
            paint.shader = shader

            drawRect.set(0f, 0f, position3.x * scale, position3.y * scale)
        }

        canvas.drawRect(drawRect, paint)
    }

    override fun advance(timeDelta: Float) {
        super.advance(timeDelta)
        rotation += drift * timeDelta

        velocity.y += timeDelta * 170f
        velocity.x -= timeDelta * 30f

        // Horizontal speed is applied only while it is positive, so drift stops instead of
        // reversing; a start of 45 stops after 1.5 seconds.
        if(velocity.x > 0f) {
            origin.x += velocity.x * timeDelta
        }

        origin.y += velocity.y * timeDelta
    }
}
