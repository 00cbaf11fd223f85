package fog

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.Shader
import android.view.View

/**
 * Soft white fog bands that scroll with the game camera. The scene draws at height / 100 pixels
 * per unit, so the bands move with the sprites; FogLayout masks and blends the result.
 */
class FogView(context: Context) : View(context) {

    private var camera = PointF()
    private val shaderMatrix = Matrix()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    /** The scene's own camera point is kept, so later camera moves reach the fog too. */
    fun setCamera(camera: PointF) {
        this.camera = camera
        invalidate()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // One band spans the view width and is mirrored, so the pattern repeats without seams.
        paint.shader = LinearGradient(
            0f, 0f, w.toFloat(), h / 2f,
            Color.WHITE, Color.TRANSPARENT,
            Shader.TileMode.MIRROR,
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val scale = height / 100f
        shaderMatrix.setTranslate(-camera.x * scale, -camera.y * scale)
        paint.shader?.setLocalMatrix(shaderMatrix)
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), paint)
        // Redrawn every frame like the scene, since the camera changes without telling this view.
        invalidate()
    }
}
