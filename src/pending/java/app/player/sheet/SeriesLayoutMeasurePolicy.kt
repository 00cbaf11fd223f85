package app.player.sheet

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.unit.Constraints

/**
 * Measure policy for the series detail header: the title sits over the lower
 * part of the mood image and the primary action box overlaps the image's
 * bottom edge. The layout takes the full available width.
 */
object SeriesLayoutMeasurePolicy : MeasurePolicy {

    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // first throws NoSuchElementException if no child carries this layoutId, so all three ids
        // must be present.
        val moodPlaceable = measurables.first { it.layoutId == "SeriesMoodImageAndTrailer" }
            .measure(constraints)
        val titlePlaceable = measurables.first { it.layoutId == "SeriesTitle" }
            .measure(constraints)
        val actionPlaceable = measurables.first { it.layoutId == "PrimaryActionBox" }
            .measure(constraints)

        val actionOverlap = SeriesMoodImageHeight.roundToPx()
        val titleMargin = SeriesPanelHeight.roundToPx()

        val moodHeight = moodPlaceable.height
        // Example: an action box 200 high, a mood image 600 high and an overlap of 48 give a total
        // height of 752.
        val totalHeight = actionPlaceable.height + moodHeight - actionOverlap
        // Can go negative if the title plus margin is taller than the mood image, which places the
        // title above the top edge.
        val titleYOffset = moodHeight - titlePlaceable.height - titleMargin
        val totalWidth = constraints.maxWidth
        // The action box starts inside the image by the overlap amount, so the two overlap.
        val actionYOffset = moodHeight - actionOverlap

        return layout(
            totalWidth,
            totalHeight,
            emptyMap(),
            SeriesLayoutPlacer(
                moodImage = moodPlaceable,
                title = titlePlaceable,
                titleY = titleYOffset,
                actionBox = actionPlaceable,
                actionBoxY = actionYOffset
            )
        )
    }
}
