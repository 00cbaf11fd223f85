package app.ui.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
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

/**
 * Draws a bubble whose tip size is given by a single width; the tip's diagonal and pixel width are
 * derived here from tipWidth.
 */
@Composable
fun TextBubble(
    backgroundColor: () -> Color,
    shape: RoundedCornerShape,
    tipCornerSize: CornerSize,
    tipWidth: Dp,
    arrangement: BubbleArrangement.StartPadding,
    modifier: Modifier,
    content: @Composable () -> Unit
) {
    // Diagonal of a square whose side is tipWidth.
    val tipDiagonal = remember { sqrt(2f) * tipWidth }
    val tipWidthPx = dpToPx(tipWidth)
    BubbleContent(
        backgroundColor, shape, arrangement, modifier, content,
        tip = { BubbleTip(tipWidthPx, tipCornerSize, backgroundColor, tipDiagonal) },
    )
}

@Composable
fun TipBubble(
    color: Color,
    shape: Shape,
    tipSize: DpSize,
    tipArrangement: BubbleArrangement.TipPlacement,
    modifier: Modifier,
    content: @Composable () -> Unit,
) {
    // Wraps the fixed colour in a lambda so it matches BubbleContent's signature; keyed on color
    // so the lambda is rebuilt only when the colour changes.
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
    // Keyed on arrangement so a new policy is built only when the tip placement changes.
    val measurePolicy = remember(arrangement) { BubbleMeasurePolicy(arrangement) }
    // Layout children are ordered: the background Box first, then the tip. The measure policy
    // receives them in that order.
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
