/*
 * Draws one string on the native canvas, horizontally centred, in a colour read from the current
 * theme colours state each time it draws.
 */
package app.widgets

import android.graphics.Rect
import android.text.TextPaint
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.toArgb
import app.theme.SelrilixComposeColors

internal class TextCanvasDrawer(
    private val bounds: Rect,
    private val paint: TextPaint,
    private val colorProvider: (SelrilixComposeColors) -> Color,
    private val color: Long,
    private val text: String,
    private val boundsState: State<SelrilixComposeColors>,
) : (DrawScope) -> Unit {

    override fun invoke(drawScope: DrawScope) {
        val canvas: Canvas = drawScope.drawContext.canvas

        // The empty starting Rect in TextFitContent has width 0, so nothing is drawn until fitted
        // bounds arrive.
        val isKnownWidth = bounds.width()
        if (isKnownWidth > 0) {
            paint.color =
                colorProvider(boundsState.value).toArgb()
            // fitTextSize sets bounds.right to the measured text width, so a 300 px canvas with
            // right 100 gives x = 100, which centres the text. The bounds height is used as the
            // baseline.
            canvas.nativeCanvas.drawText(
                text,
                drawScope.size.width / 2f - bounds.right / 2f,
                bounds.height().toFloat(),
                paint
            );
        }
    }
}
