/*
 * Draws a progress bar. It fills the whole area with colorForFilled, then paints a rectangle in
 * colorForEmpty from the left edge, as wide as the progress percentage of the width. Both colors
 * are picked from progressState's current color set on each draw.
 */
package app.ui.compose

import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import app.theme.SelrilixComposeColors

class ProgressCanvasDraw(
    val colorForFilled: (SelrilixComposeColors) -> Color,
    val colorForEmpty: (SelrilixComposeColors) -> Color,
    val progress: () -> Number,
    val progressState: State<SelrilixComposeColors>,
) : (DrawScope) -> Unit {
    override fun invoke(d: DrawScope) {
        val readState = progressState
        val color = colorForFilled(readState.value)
        d.drawRect(color = color)
        val readState2 = progressState
        val color2 = colorForEmpty(readState2.value)
        val progressValue = progress().toFloat()
        // progress is read on a 0 to 100 scale: 25 on a 400 px bar gives 100 px. Values over 100
        // reach past the bar.
        val width = progressValue * d.size.width / 100
        d.drawRect(color = color2, size = Size(width, d.size.height))
    }
}
