/*
 * Draws a radial glow circle behind content, stretched about its center by separate x and y
 * factors so the round gradient becomes an ellipse shaped to the element. GlowDrawWithCacheLambda
 * supplies the factors.
 */
package app.ui.placement

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.drawscope.DrawScope

class GlowDrawBehindLambda(
    private val scaleUp: Float,
    private val scaleDown: Float,
    private val brush: Brush,
    private val sweepDistance: Float
) : Function1<DrawScope, Unit> {
    public override fun invoke(drawScope: DrawScope) {
        val center = drawScope.center
        val drawContext = drawScope.drawContext
        val oldSize = drawContext.size
        drawContext.canvas.save()
        try {
            // Scales x by scaleUp and y by scaleDown around the center, so the radius is given in
            // unscaled units.
            drawContext.transform.scale(scaleUp, scaleDown, center)
            drawScope.drawCircle(brush = brush, radius = sweepDistance)
        } finally {
            // Undo the scale transform and restore the original draw size.
            drawContext.canvas.restore()
            drawContext.size = oldSize
        }
    }
}
