package app.contributors

import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

// Reports the laid out text width when it is wider than the current maximum
class WidthLimiter(
    val density: Density,
    val maxWidth: Dp,
    val onOverflow: (Dp) -> Unit
) : (TextLayoutResult) -> Unit {
    override fun invoke(textLayoutResult: TextLayoutResult) {
        val width = textLayoutResult.size.width
        // Converts layout pixels to dp so the result compares against maxWidth.
        val widthDp = with(density) { width.toDp() }
        // Only reports widths strictly larger than the current maximum, so the shared maximum can
        // only grow and equal widths trigger nothing.
        if (widthDp > maxWidth) {
            onOverflow(widthDp)
        }
    }
}
