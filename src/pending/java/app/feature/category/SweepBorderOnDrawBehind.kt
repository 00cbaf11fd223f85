/*
 * Draws the sweep behind the tag's content on each draw pass. It reads the current angle from the
 * state, derives a size from the draw area with subtractOffsets and a zero offset, and fills the
 * sweep with the given colour.
 */
package app.feature.category

import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Fill
import app.layout.subtractOffsets

class SweepBorderOnDrawBehind(
    private val color: Color,
    private val sweepState: State<Float>
) : (DrawScope) -> Unit {
    override fun invoke(p1: DrawScope) {
        val currentSweepAngle = sweepState.value
        val size = subtractOffsets(p1.size, Offset.Zero)
        p1.drawSweep(color, currentSweepAngle, size, Fill)
    }
}
