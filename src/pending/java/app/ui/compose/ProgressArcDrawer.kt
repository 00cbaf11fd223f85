package app.ui.compose

import animation.Animatable
import animation.AnimationVector
import drawing.drawShape
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import graphics.ColorValue
import graphics.SolidColor

/**
 * Draws one progress arc per frame, reading the colour and the animated angle on each call so the
 * arc tracks the running animation without being rebuilt.
 */
class ProgressArcDrawer(
    private val colorProvider: () -> ColorValue,
    private val animatable: Animatable<Float, AnimationVector>,
    private val strokeWidth: Float,
) : (DrawScope) -> Unit {

    override fun invoke(drawScope: DrawScope) {
        // The arc starts at the top and sweeps clockwise by the animated angle
        drawScope.drawShape(
            shape = SolidColor(colorProvider().value),
            startAngle = -90F,
            sweepAngle = animatable.value,
            useCenter = false,
            style = Stroke(width = drawScope.toPx(strokeWidth))
        )
    }
}
