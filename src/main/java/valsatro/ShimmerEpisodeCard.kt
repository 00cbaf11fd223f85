/*
 * Builds a fixed skeleton from four shimmering boxes stacked in one Column, with no state and no
 * data beyond the optional modifier. Every box uses the same shimmerPulse settings: a target color
 * lambda returning mediumDark40, a background lambda returning medium, and one shared corner
 * shape. The theme locals are read once at composition.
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
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.LocalNrkDimensions
import app.theme.LocalShapes
import no.renrolor.tv.core.ui.compose.modifiers.shimmerPulse

/**
 * Skeleton for a single episode card while content loads: a 1.77:1 thumbnail, one caption bar,
 * then a row of two short bars. Every shape takes its sizes from LocalNrkDimensions and its corner
 * radius from LocalShapes, so changing the theme changes the skeleton too.
 */
@Composable
fun ShimmerPlaceholder(modifier: Modifier = Modifier) {
    // Every padding, spacer and bar size below comes from this value, so the skeleton follows
    // whichever dimensions provider is in scope.
    val spacing = LocalNrkDimensions.current
    // This one shape is reused for all four boxes, including the small bars.
    val cornerRadius = LocalShapes.current.medium

    // The caller's modifier comes first in the chain, so it wraps the page-margin padding. The
    // thumbnail's width is the column width minus twice defaultPageMargin, and its height is that
    // width divided by 1.77. For example, a 354dp inner width gives a 200dp thumbnail.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(
                horizontal = spacing.defaultPageMargin,
                vertical = spacing.nrkSmall
            )
    ) {
        // Thumbnail shimmer
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(1.77f)
                .shimmerPulse(
                    targetColor = { mediumDark40 },
                    backgroundColor = { medium },
                    shape = cornerRadius
                )
        )

        // This is the only spacer here; the caption and the bar row are separated only by the
        // row's 4.dp top padding.
        Spacer(modifier = Modifier.height(spacing.nrkExtraSmall))

        // Caption shimmer
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(spacing.nrkSmall)
                .shimmerPulse(
                    targetColor = { mediumDark40 },
                    backgroundColor = { medium },
                    shape = cornerRadius
                )
        )

        // Row of two short shimmer bars
        Row(
            modifier = Modifier.padding(top = 4.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(spacing.nrkExtraSmall)
        ) {
            // The vertical padding is drawn outside the shimmer, so this box takes nrkSmall plus
            // twice nrkExtraExtraSmall of row height while the visible bar stays nrkSmall tall.
            Box(
                modifier = Modifier
                    .padding(vertical = spacing.nrkExtraExtraSmall)
                    .size(width = spacing.nrkMedium, height = spacing.nrkSmall)
                    .shimmerPulse(
                        targetColor = { mediumDark40 },
                        backgroundColor = { medium },
                        shape = cornerRadius
                    )
            )
            // This bar uses a literal 4.dp padding, not a theme value, so its slot is nrkSmall
            // plus 8dp tall. The row's CenterVertically keeps both bars centered on the same line
            // when the two slots differ.
            Box(
                modifier = Modifier
                    .padding(vertical = 4.dp)
                    .size(width = spacing.nrkLarge, height = spacing.nrkSmall)
                    .shimmerPulse(
                        targetColor = { mediumDark40 },
                        backgroundColor = { medium },
                        shape = cornerRadius
                    )
            )
        }
    }
}
