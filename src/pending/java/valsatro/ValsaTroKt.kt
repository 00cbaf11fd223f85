/*
 * Lays out a fixed-height row of shimmering shapes: an image-shaped box on the left and a column
 * of title, text and metadata bars on the right. Every shape hands its own numbered base and
 * highlight lambdas, plus a theme shape, to selrilixShimmerPulseAnimation, so the colors are
 * resolved inside that modifier rather than here. In the shown files all base lambdas yield
 * mediumDark40 and all highlight lambdas yield medium. Sizes come mostly from SelrilixTheme
 * dimensions, so theme changes reshape the placeholder.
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
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import no.renrolor.tv.core.ui.compose.modifiers.selrilixShimmerPulseAnimation
import theme.SelrilixTheme

// Loading placeholder for an episode cell, drawn as shimmering boxes.
@Composable
fun ValsaTroPlaceholder() {
    // Padding comes before height, so the 170dp is the content height inside the vertical padding,
    // and the tag covers only that inner area.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                horizontal = SelrilixTheme.dimensions.spacingLarge + SelrilixTheme.dimensions.spacingMedium,
                vertical = SelrilixTheme.dimensions.spacingMedium,
            )
            .height(170.dp)
            .testTag("ValsaTro"),
    ) {
        // A wide row gives more width than 170dp of height allows at 1.77, so the height caps at
        // 170dp and the width becomes about 301dp.
        Box(
            Modifier
                .aspectRatio(1.77f)
                .selrilixShimmerPulseAnimation(
                    ValsaTroBaseColor1,
                    ValsaTroHighlightColor1,
                    SelrilixTheme.shapes.medium,
                )
        )
        // The column takes the width left after the image box, and its content height is 170dp
        // minus 20dp of vertical padding, or 150dp.
        Column(modifier = Modifier.padding(horizontal = 16.dp, vertical = 10.dp)) {
            // Title bar, drawn with the small shape like every other bar in the column.
            Box(
                Modifier
                    .fillMaxWidth()
                    .height(SelrilixTheme.dimensions.titleHeight)
                    .selrilixShimmerPulseAnimation(
                        ValsaTroBaseColor2,
                        ValsaTroHighlightColor2,
                        SelrilixTheme.shapes.small,
                    )
            )
            // Separates the title from the two text lines.
            Spacer(Modifier.height(SelrilixTheme.dimensions.spacingMedium))
            // First text line; the second below it shares the same height.
            Box(
                Modifier
                    .fillMaxWidth()
                    .height(SelrilixTheme.dimensions.textHeight)
                    .selrilixShimmerPulseAnimation(
                        ValsaTroBaseColor3,
                        ValsaTroHighlightColor3,
                        SelrilixTheme.shapes.small,
                    )
            )
            // Narrower gap than the one after the title.
            Spacer(Modifier.height(SelrilixTheme.dimensions.spacingSmall))
            // Second text line, using the fourth color pair.
            Box(
                Modifier
                    .fillMaxWidth()
                    .height(SelrilixTheme.dimensions.textHeight)
                    .selrilixShimmerPulseAnimation(
                        ValsaTroBaseColor4,
                        ValsaTroHighlightColor4,
                        SelrilixTheme.shapes.small,
                    )
            )
            // weight(1f) gives this row whatever column height the bars and spacers leave, making
            // the column fill its full height, and Bottom alignment pins the metadata boxes to the
            // bottom edge.
            Row(
                modifier = Modifier
                    .padding(top = 4.dp)
                    .weight(1f),
                horizontalArrangement = Arrangement.spacedBy(SelrilixTheme.dimensions.spacingMedium),
                verticalAlignment = Alignment.Bottom,
            ) {
                // Padding is applied before size, so the metadataWidth by textHeight box keeps its
                // exact size and the spacingSmall gaps sit outside it.
                Box(
                    Modifier
                        .padding(vertical = SelrilixTheme.dimensions.spacingSmall)
                        .size(SelrilixTheme.dimensions.metadataWidth, SelrilixTheme.dimensions.textHeight)
                        .selrilixShimmerPulseAnimation(
                            ValsaTroBaseColor5,
                            ValsaTroHighlightColor5,
                            SelrilixTheme.shapes.small,
                        )
                )
                // Label box; its 4dp vertical padding likewise sits outside the labelWidth by
                // textHeight size.
                Box(
                    Modifier
                        .padding(vertical = 4.dp)
                        .size(SelrilixTheme.dimensions.labelWidth, SelrilixTheme.dimensions.textHeight)
                        .selrilixShimmerPulseAnimation(
                            ValsaTroBaseColor6,
                            ValsaTroHighlightColor6,
                            SelrilixTheme.shapes.small,
                        )
                )
            }
        }
    }
}
