/*
 * Draws an optional bitmap onto the draw scope's native Android canvas with the given paint, and
 * draws nothing when the pair is null.
 */
package app.chromecast.controller

import android.graphics.Bitmap
import android.graphics.Paint
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.nativeCanvas

class BitmapDrawer(private val bitmapWithOffset: Pair<Bitmap, IntArray>?, private val paint: Paint) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        if (bitmapWithOffset != null) {
            val bitmap = bitmapWithOffset.first
            val offset = bitmapWithOffset.second
            // Entry 0 of the offset array is the left edge and entry 1 is the top, so the array
            // needs at least two entries.
            scope.drawContext.canvas.nativeCanvas.drawBitmap(bitmap, offset[0].toFloat(), offset[1].toFloat(), paint)
        }
    }
}
