/*
 * Builds the canvas matrix for drawing text from a camera matrix, centred on the bounds, then
 * shifted horizontally by offsetX.
 */
package text.animation

import android.graphics.Camera
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Path
import android.graphics.RectF
import android.text.TextPaint

class CameraTransform(
    val paint: TextPaint,
    val path: Path,
    val bounds: RectF,
) {

    // Horizontal offset applied after the camera transform.
    var offsetX = 0F

    val camera = Camera()

    val matrix = Matrix()

    fun transform(canvas: Canvas) {
        // The shared matrix is reset first so an earlier call's transform does not carry over.
        val matrix = matrix.apply { reset() }

        camera.apply {
            save()
            translate(0F, 0F, 0F)
            rotate(0F, 0F, 0F)
            getMatrix(matrix)
            restore()
        }

        matrix.apply {
            // Translating by the bounds centre before and after makes the camera matrix apply
            // about that centre.
            preTranslate(-bounds.centerX(), -bounds.centerY())
            postTranslate(bounds.centerX(), bounds.centerY())
            postScale(1F, 1F, bounds.centerX(), bounds.centerY())
            postTranslate(offsetX, 0F)
        }

        canvas.setMatrix(matrix)
    }
}
