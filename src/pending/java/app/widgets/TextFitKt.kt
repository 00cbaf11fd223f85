package app.widgets

import android.graphics.Rect
import android.text.TextPaint
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.theme.SelrilixComposeColors

@Composable
fun ShowText(
    text: String,
    color: (SelrilixComposeColors) -> Color,
    modifier: Modifier,
    colorValue: Long = 0L,
    autoSizeTextToFitBox: Boolean = false
) {
    BoxWithConstraints(
        modifier = modifier,
    ) {
        TextFitContent(text, autoSizeTextToFitBox, color, colorValue)(this)
    }
}

internal fun fitTextSize(
    fontTypeface: TextPaint,
    maxHeight: Int,
    text: String,
    density: Float
): Pair<Rect,TextPaint> {

    // apply the starting text size to the remembered paint
    val textPaint = fontTypeface.apply {
        // Starts 40% above the target so the loop only ever shrinks; e.g. maxHeight 100 starts at
        // 140px.
        textSize = maxHeight * 1.4f
    }

    val bounds = Rect()

    // Assign any value to start the while loop
    var textBoundsHeight: Int = Integer.MAX_VALUE
    // Run the loop as long as calculated height of the text bounds is greater than the max height
    // defined by the Composable
    while (textBoundsHeight > maxHeight) {
        textPaint.getTextBounds(text, 0, text.length, bounds)
        textBoundsHeight = bounds.height()
        // The size is lowered after its height was measured, so the returned size is one step
        // below the last one checked.
        textPaint.textSize -= density // Reduce textSize
        // right is overwritten with the advance width, which the drawer reads for centring.
        bounds.right = textPaint.measureText(text).toInt()
    }
    return bounds to textPaint // `textSize` now contains the size fitting for the box
}
