package app.series.tv

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.scale

/**
 * Draws a circle filled with [brush], stretched by [scaleX] and [scaleY] around the centre.
 */
class TvPlaybackControls_kt__TvPlayerControlsEpgRendererKt(
    val scaleX: Float,
    val scaleY: Float,
    val brush: Brush,
    val radius: Float,
) : (DrawScope) -> Unit {

    /**
     * The scale is applied around the draw area's centre, so the circle stays centred and only its
     * shape changes, for example becoming an ellipse when scaleX is not equal to scaleY.
     */
    override fun invoke(scope: DrawScope) {
        scope.scale(scaleX, scaleY) {
            drawCircle(brush, radius)
        }
    }
}
