package app.ui.compose

import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable

/**
 * Places a bubble and its tip as measured by BasePlugMeasurePolicy: the tip below the bubble for
 * the bottom placements, above it (turned half a circle) for the top ones. The tip's x comes from
 * the arrangement: centred, startPadding from the start, or endPadding from the end.
 */
class BasePlugPlacement(
    private val tip: Placeable,
    private val arrangement: BubbleArrangement,
    private val scope: MeasureScope,
    private val bubble: Placeable,
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(placementScope: Placeable.PlacementScope) {
        val tipX = with(scope) {
            when (arrangement) {
                is BubbleArrangement.StartPadding -> arrangement.startPadding.roundToPx()
                is BubbleArrangement.EndPadding -> bubble.width - tip.width - arrangement.endPadding.roundToPx()
                else -> (bubble.width - tip.width) / 2
            }
        }
        with(placementScope) {
            if (arrangement is BubbleArrangement.TopPlacement) {
                tip.placeRelativeWithLayer(tipX, 0) { rotationZ = 180f }
                bubble.placeRelative(0, tip.height)
            } else {
                bubble.placeRelative(0, 0)
                tip.placeRelative(tipX, bubble.height)
            }
        }
    }
}
