/*
 * Draws speech bubbles made of a content box with a shaped background and a separate tip
 * composable. BubbleContent arranges them with a measure policy built from the BubbleArrangement.
 * TextBubble supplies a rounded tip made from a rotated square, and TipBubble supplies a plain
 * triangle in a fixed colour. The Layout emits the box first and the tip second, and that is the
 * order in which the measure policy receives them.
 */
package app.ui.compose

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawOutline
import androidx.compose.ui.graphics.drawscope.rotate
import androidx.compose.ui.graphics.drawscope.translate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.times
import modifiers.drawBackground
import app.theme.dpToPx
import kotlin.math.sqrt

@Composable
fun TextBubble(
    backgroundColor: () -> Color,
    shape: RoundedCornerShape,
    tipCornerSize: CornerSize,
    tipWidth: Dp,
    arrangement: BubbleArrangement,
    modifier: Modifier,
    content: @Composable () -> Unit
) {
    // Diagonal of a square whose side is tipWidth.
    val tipDiagonal = remember(tipWidth) { sqrt(2f) * tipWidth }
    // The value is in pixels because drawing transforms work in pixels, while tipDiagonal stays in
    // Dp for sizing. With 10dp the tip box is about 14.14dp by 7.07dp.
    val tipWidthPx = dpToPx(tipWidth)
    BubbleContent(
        backgroundColor, shape, arrangement, modifier, content,
        tip = { BubbleTip(tipWidthPx, tipCornerSize, backgroundColor, tipDiagonal) },
    )
}

@Composable
@JvmName("TipBubble")
fun TipBubble(
    color: Color,
    shape: Shape,
    tipSize: DpSize,
    tipArrangement: BubbleArrangement.TipPlacement,
    modifier: Modifier,
    content: @Composable () -> Unit,
) {
    // The lambda is remembered so that drawBackground gets the same instance until the colour
    // changes.
    val backgroundColor = remember(color) { { color } }
    BubbleContent(
        backgroundColor, shape, tipArrangement, modifier, content,
        tip = { BubbleTip(color, tipSize) },
    )
}

@Composable
fun BubbleContent(
    backgroundColor: () -> Color,
    shape: Shape,
    arrangement: BubbleArrangement,
    modifier: Modifier,
    content: @Composable () -> Unit,
    tip: @Composable () -> Unit,
) {
    // The arrangement types are data classes or objects, so equal placements keep the existing
    // policy.
    val measurePolicy = remember(arrangement) { BasePlugMeasurePolicy(arrangement) }
    Layout(
        content = {
            Box(
                modifier = Modifier
                    .drawBackground(shape, backgroundColor)
                    .testTag("TextBubble"),
            ) {
                content()
            }
            tip()
        },
        modifier = modifier,
        measurePolicy = measurePolicy,
    )
}

/**
 * Tip drawn as a square of side tipWidthPx turned 45 degrees with rounded corners; only its lower
 * half, tipDiagonal wide and half as high, is shown below the bubble.
 */
@Composable
fun BubbleTip(tipWidthPx: Float, tipCornerSize: CornerSize, backgroundColor: () -> Color, tipDiagonal: Dp) {
    val shape = remember(tipCornerSize) { RoundedCornerShape(tipCornerSize) }
    // The box is clipped so that the upper half of the rotated square, which overlaps the bubble,
    // is never drawn.
    Box(
        modifier = Modifier
            .size(width = tipDiagonal, height = tipDiagonal / 2)
            .clipToBounds()
            .drawBehind {
                // The square's centre sits on the middle of the top edge, so its lower corner
                // reaches the bottom edge.
                rotate(45f, pivot = Offset(size.width / 2, 0f)) {
                    // This moves the square's centre to (width/2, 0). For tipWidthPx 20 the box is
                    // about 28.28px wide, the square's corner sits at (4.14, −10), and after
                    // rotation its lower corner lands at y ≈ 14.14, the box height.
                    translate(size.width / 2 - tipWidthPx / 2, -tipWidthPx / 2) {
                        // The colour is read during drawing, so it always matches the current
                        // value of the lambda.
                        drawOutline(shape.createOutline(Size(tipWidthPx, tipWidthPx), layoutDirection, this), backgroundColor())
                    }
                }
            },
    )
}

/**
 * Tip drawn as a triangle of the given size pointing down from the bubble.
 */
@Composable
fun BubbleTip(color: Color, tipSize: DpSize) {
    // The Canvas has the tip's size, so the triangle fills its bounds with no clipping.
    Canvas(modifier = Modifier.size(tipSize)) {
        val path = Path().apply {
            moveTo(0f, 0f)
            lineTo(size.width, 0f)
            // The apex sits at the bottom centre, so a 16×8dp tip points straight down from a base
            // that is 16dp wide.
            lineTo(size.width / 2, size.height)
            close()
        }
        drawPath(path, color)
    }
}
