/*
 * Draws a curved stroke from the top center down to a bitmap near the bottom; the shared Path is
 * reset and rebuilt on every draw so it always matches the current size and animation value.
 */
package feature.login.profile

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke

class ImageStripDrawer(private val topOffset: Int, private val extraOffset: Float, private val path: Path, private val arrowHeight: Int, private val arrowWidthProvider: Animatable<Float, AnimationVector1D>, private val strokeWidth: Float, private val bitmap: ImageBitmap, private val cornerRadius: Int) : (DrawScope) -> Unit {

    override fun invoke(drawScope: DrawScope) {
        val centerX = drawScope.size.width / 2
        // E.g. height 300, topOffset 100 and extraOffset 8 end the curve at y = 208, just below
        // the bitmap's top edge at 200.
        val curveEndY = drawScope.size.height - topOffset + extraOffset

        // Update arrow path with latest measurements
        path.reset()
        path.moveTo(centerX, 0.0f)
        // The control point moves left by arrowWidthProvider.value times arrowHeight, so a value
        // of 0 gives a straight vertical line and a negative value bows it right.
        path.quadraticBezierTo(centerX - arrowWidthProvider.value * arrowHeight, curveEndY / 2, centerX, curveEndY)

        // Draw arrow and bitmap
        drawScope.drawPath(path, ShadowColor, style = Stroke(width = strokeWidth))
        drawScope.drawImage(bitmap, Offset(drawScope.size.width / 2.0f - cornerRadius, drawScope.size.height - topOffset))
    }
}
