/*
 * Provides two list-style loading skeletons drawn with the same shimmerPulse colors. One is a
 * one-dp divider, and the other is a row with a thumbnail beside two text bars. Neither holds
 * state or takes data. Both inset themselves by defaultPageMargin, so they line up when a caller
 * stacks them, as SeriesTypeContent does for news series.
 */
package valsatro

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import app.theme.LocalNrkDimensions
import app.theme.LocalShapes
import no.renrolor.tv.core.ui.compose.modifiers.shimmerPulse

/**
 * Renders a thin horizontal “line” placeholder
 * with shimmering effect.
 */
@Composable
fun ShimmerLine() {
    // ShimmerLine takes no modifier parameter, so its width and inset are set only by this theme
    // margin.
    val dims    = LocalNrkDimensions.current
    // The thickness is a fixed literal, not a theme dimension.
    val lineHeight = 1.dp         // thickness

    // Because padding comes before height and shimmerPulse, the shimmer is drawn only across the
    // inset width and is exactly 1dp tall.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = dims.defaultPageMargin)
            .height(lineHeight)
            .shimmerPulse(
                targetColor = { mediumDark40 },
                backgroundColor   = { medium },
                shape    = RectangleShape
            )
    )
}

/**
 * Renders a shimmer row: a thumbnail box beside
 * a title line and a subtitle line.
 */
@Composable
fun ShimmerSeriesRow(modifier: Modifier = Modifier) {
    // Sizes for the margin, the spacer and both text bars come from here; the 60dp thumbnail
    // height and the 10dp row padding are literals.
    val dims   = LocalNrkDimensions.current
    // All three boxes share the medium shape.
    val shapes = LocalShapes.current

    // The row height is set by its tallest child plus 20dp of vertical padding, so with a 60dp
    // thumbnail it is at least 80dp.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(
                horizontal = dims.defaultPageMargin,
                vertical   = 10.dp
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment     = Alignment.CenterVertically
    ) {
        // Thumbnail placeholder
        Box(
            modifier = Modifier
                .height(60.dp)
                .aspectRatio(1.77f)               // 16:9 ratio
                .shimmerPulse(
                    targetColor = { mediumDark40 },
                    backgroundColor   = { medium },
                    shape    = shapes.medium
                )
        )

        // The thumbnail before this spacer is 60dp high and 60 × 1.77 ≈ 106.2dp wide. The Column
        // after it gets only the width left over.
        Spacer(modifier = Modifier.width(dims.nrkSmall))

        // The Column has no width modifier, so fillMaxWidth in its children fills just the space
        // remaining after the thumbnail and spacer, not the whole row.
        Column {
            // Title line
            Box(
                modifier = Modifier
                    .height(dims.nrkSmall)
                    .fillMaxWidth()
                    .shimmerPulse(
                        targetColor = { mediumDark40 },
                        backgroundColor   = { medium },
                        shape    = shapes.medium
                    )
            )

            // The title bar is nrkSmall tall and the subtitle bar nrkExtraSmall tall, separated by
            // this nrkExtraExtraSmall gap. The row centers the block against the thumbnail.
            Spacer(modifier = Modifier.height(dims.nrkExtraExtraSmall))

            // Subtitle line
            Box(
                modifier = Modifier
                    .height(dims.nrkExtraSmall)
                    .fillMaxWidth()
                    .shimmerPulse(
                        targetColor = { mediumDark40 },
                        backgroundColor   = { medium },
                        shape    = shapes.medium
                    )
            )
        }
    }
}
