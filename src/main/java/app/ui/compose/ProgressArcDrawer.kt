/*
 * Draw callback that paints a stroked progress arc. It reads the color and the animated angle at
 * draw time, so animation frames show without rebuilding the callback.
 */
package app.ui.compose

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D as AnimationVector
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.Color as ColorValue
import androidx.compose.ui.graphics.Color as SolidColor

class ProgressArcDrawer(
    private val colorProvider: () -> ColorValue,
    private val animatable: Animatable<Float, AnimationVector>,
    private val strokeWidth: Dp,
) : (DrawScope) -> Unit {

    /**
     * The sweep is in degrees, so 180 fills half the ring and 360 fills all of it.
     */
    override fun invoke(drawScope: DrawScope) {
        // The arc starts at the top and sweeps clockwise by the animated angle
        drawScope.drawArc(
            color = SolidColor(colorProvider().value),
            startAngle = -90F,
            sweepAngle = animatable.value,
            useCenter = false,
            style = Stroke(width = with(drawScope) { strokeWidth.toPx() })
        )
    }
}
