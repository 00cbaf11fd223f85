/*
 * Draws a filled or outlined circle in the given color, sized from the canvas width alone and
 * centred in the draw area.
 */
package app.ui.compose

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke

class ModalSheetCanvasLambda(
    private val filled: Boolean,
    private val color: Color,
) : Function1<DrawScope, Unit> {
    override fun invoke(canvas: DrawScope) {
        val half = canvas.size.width / 2
        // The stroke is a quarter of the width, so for width 40 the stroke is 10, the outline
        // radius is 20 - 5 = 15, and its outer edge reaches 20.
        val halfSize = canvas.size.width / 4
        val style =
            when (filled) {
                true -> Fill
                else -> Stroke(halfSize)
            }
        // An outlined circle is shrunk by half the stroke width so it stays inside the bounds.
        val arcRadius = half - halfSize / 2
        val radius =
            when (filled) {
                true -> half
                else -> arcRadius
            }
        canvas.drawCircle(color = color, radius = radius, style = style)
    }
}
