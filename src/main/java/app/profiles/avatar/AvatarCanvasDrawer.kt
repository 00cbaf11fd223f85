/*
 * Paints an avatar onto a canvas in three layers: a fixed dark background, then the figure image
 * clipped to a path, then one hand image drawn twice, tilted +35 and -35 degrees at the left and
 * right edges. Each instance is itself the draw lambda, so the caller computes every size and
 * offset once and stores it here. The offsets are already in pixels. The two DpSize values are
 * turned into pixels by toSize inside the draw scope.
 */
package app.profiles.avatar

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.clipPath
import androidx.compose.ui.graphics.drawscope.clipRect
import androidx.compose.ui.graphics.drawscope.translate
import androidx.compose.ui.graphics.drawscope.withTransform
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp

class AvatarCanvasDrawer(
    private val firstBrush: Path,
    private val firstPainter: Painter,
    private val firstTint: DpSize,
    private val secondPainterWidth: Float,
    private val secondPainterHeight: Float,
    private val firstPainterHeight: Float,
    private val secondPainter: Painter,
    private val secondTint: DpSize,
    private val firstPainterWidth: Float,
    private val secondPainterWidthOffset: Float,
) : (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) {
        with(drawScope) {
            // This is painted first, so the figure and hands drawn after it sit on top of it.
            drawRect(color = Color(0xFF2C4469))
            // The figure is only drawn inside the clip path
            clipPath(firstBrush) {
                // These offsets are given in dp and turned into pixels, so the shift looks the
                // same at any density. The negative top moves the figure 8 dp above the canvas
                // top.
                translate(
                    left = 22.7f.dp.toPx(),
                    top = -(8.dp.toPx()),
                ) {
                    with(firstPainter) {
                        draw(firstTint.toSize())
                    }
                }
            }
            // With no bounds given, clipRect clips to the draw scope's size, so any part of a
            // tilted hand that reaches past the canvas edges is cut off.
            clipRect {
                // Left hand, tilted clockwise
                withTransform({
                    // For size 100 dp at density 1, left is -13 + 12.6 = -0.4 px and top is 45.3 *
                    // 0.34 ≈ 15.4 px, using the values AvatarComposables passes in.
                    translate(
                        left = -secondPainterWidth + secondPainterHeight,
                        top = firstPainterHeight,
                    )
                    // The translate runs first and the rotation second; rotate turns around its
                    // default pivot, the center of the drawing area.
                    rotate(35f)
                }) {
                    with(secondPainter) {
                        draw(secondTint.toSize())
                    }
                }
                // Right hand, tilted counter-clockwise
                withTransform({
                    // With the same numbers, left is 100 - 12.6 = 87.4 px and top is -(45.3 / 3) +
                    // 15.4 ≈ 0.3 px, so this hand sits higher than the left one.
                    translate(
                        left = firstPainterWidth - secondPainterHeight,
                        top = -(secondPainterWidthOffset / 3f) + firstPainterHeight,
                    )
                    rotate(-35f)
                }) {
                    // Both hands use the same painter and size; only their transforms differ.
                    with(secondPainter) {
                        draw(secondTint.toSize())
                    }
                }
            }
        }
    }
}
