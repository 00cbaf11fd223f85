/*
 * Turns a single size into an avatar canvas. Fixed ratios of size give the figure height, the
 * figure and hand image sizes and the hand offsets, and the code builds a clip path from them. All
 * of these go to AvatarCanvasDrawer, which becomes the Canvas draw lambda. Pixel values come from
 * dpToPx, and the drawer is remembered against each of its inputs, so it is rebuilt only when one
 * of them changes.
 */
package app.profiles.avatar

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import app.images.painter
import app.theme.dpToPx
import no.renrolor.tv.core.profiles.Avatar

@Composable
fun renderAvatar(
    avatar: Avatar,
    size: Dp,
) {
    // The remember calls are keyed on size, so a later change to size updates these
    // values.
    val figureHeight = remember(size) {
        // At size 100 dp this gives 45.3 dp, so the canvas is less than half as tall as it is
        // wide.
        size * 0.453f
    }
    val firstPainter = avatar.images.figure.painter()
    val secondPainter = avatar.images.hands.painter()
    val figureTint = remember(size) {
        DpSize(size * 0.757f, size * 0.757f)
    }
    val handRadius = remember(size) {
        // At size 100 dp the hand image is 78.2 dp by 13 dp.
        DpSize(size * 0.782f, size * 0.13f)
    }
    val heightPx = dpToPx(figureHeight)
    val sizePx = dpToPx(size)
    val handHeightPx = dpToPx(handRadius.height)
    val handOffsetXPx = dpToPx(size * 0.126f)
    val handOffsetYPx = dpToPx(figureHeight * 0.34f)
    // Everything above the vertical middle, closed by the lower half of an ellipse
    val clipPath = remember(sizePx, heightPx) {
        Path().apply {
            // The path starts 200 px above the canvas top, so the clip also covers the area above
            // the canvas, where the drawer moves the figure up.
            moveTo(0f, -200f)
            lineTo(sizePx, -200f)
            lineTo(sizePx, heightPx / 2f)
            // The arc sweeps 180 degrees from the ellipse's right point through its bottom to its
            // left point. At 100 px by 45.3 px, the edge drops to y 45.3 at x 50 and rises to
            // 22.65 at the sides.
            arcTo(Rect(Offset.Zero, Offset(sizePx, heightPx)), 0f, 180f, false)
            // Closing draws a line back to (0, -200), which seals the left side.
            close()
        }
    }
    val canvasDrawer = remember(
        clipPath,
        firstPainter,
        figureTint,
        handHeightPx,
        handOffsetXPx,
        handOffsetYPx,
        secondPainter,
        handRadius,
        sizePx,
        heightPx,
    ) {
        // The parameter names do not match the values passed. For example, secondPainterWidth gets
        // the hand height and firstPainterWidth gets the canvas width.
        AvatarCanvasDrawer(
            firstBrush = clipPath,
            firstPainter = firstPainter,
            firstTint = figureTint,
            secondPainterWidth = handHeightPx,
            secondPainterHeight = handOffsetXPx,
            firstPainterHeight = handOffsetYPx,
            secondPainter = secondPainter,
            secondTint = handRadius,
            firstPainterWidth = sizePx,
            secondPainterWidthOffset = heightPx,
        )
    }
    // The drawer can serve as onDraw because it implements (DrawScope) -> Unit.
    Canvas(
        modifier = Modifier
            .size(size, figureHeight),
        onDraw = canvasDrawer,
    )
}
