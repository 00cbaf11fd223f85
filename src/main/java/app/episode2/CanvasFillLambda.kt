/*
 * Implements a DrawScope lambda as a class that draws one circle in its stored color.
 */
package app.episode2

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

class CanvasFillLambda(val color: Color) : (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) {
        drawScope.drawCircle(color)
    }
}
