package app.plugs

import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import kotlin.math.roundToInt

// Fixed column count where the outer page margin is spread over the inner cells.
class EvenSpacingPlacement(segmentCount: Int, private val gap: Dp) : GridCells {
    /**
     * The fixed column sizes form the base that the gap redistribution adjusts.
     */
    private val segmenter = GridCells.Fixed(segmentCount)

    override fun Density.calculateCrossAxisCellSizes(outerSize: Int, innerSize: Int): List<Int> {
        val segments = with(segmenter) { calculateCrossAxisCellSizes(outerSize, innerSize) }
        // With fewer than three columns there are no inner cells to take width from.
        if (segments.size < 3) return segments
        // For example, a 16px gap over 4 columns gives 8, and 6 inner-cell pixels are shifted per
        // edge cell.
        val evenlySpacedGap = (gap.toPx() * 2 / segments.size).roundToInt()
        val additionalOffset = (segments.size - 2) * evenlySpacedGap / 2
        return segments.mapIndexed { index, i ->
            when (index) {
                // An odd total of inner-cell pixels loses a pixel to integer halving, so the first
                // cell gets it back.
                0 -> i + additionalOffset + (if ((segments.size - 2) * evenlySpacedGap % 2 == 1) 1 else 0)
                segments.lastIndex -> i + additionalOffset
                else -> i - evenlySpacedGap
            }
        }
    }
}
