/*
 * Draws skeleton placeholders shaped like an episode row and a banner. The shimmerPulse modifier
 * paints each block with a pulse color, a background color and a corner shape. Sizes come from
 * LocalNrkDimensions and shapes from LocalShapes, both read at composition, so the layout follows
 * whatever theme values are in scope. Colors are passed as palette-to-color function objects
 * rather than as resolved Colors.
 */
package app.episode2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.LocalNrkDimensions
import app.theme.LocalShapes
import no.renrolor.tv.core.ui.compose.modifiers.shimmerPulse

object ShimmerPlaceholders {
    @Composable
    fun ShimmerEpisodeList(modifier: Modifier) {
        val dimensions = LocalNrkDimensions.current
        val shapes = LocalShapes.current

        Row(
            modifier = modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Thumbnail block with a 1.77 width-to-height ratio, so a slot 90 dp tall is about 159
            // dp wide. Unlike the other blocks, it takes its colors from the two mapper instances.
            Box(
                modifier =
                    Modifier
                        .aspectRatio(1.77f)
                        .shimmerPulse(
                            targetColor = ShimmerPulseAnimationMapper(),
                            backgroundColor = ShimmerPulseMapper(),
                            shape = shapes.large,
                        ),
            )
            Spacer(modifier = Modifier.width(dimensions.nrkSmall))
            // The column gets the width left over after the thumbnail and spacer, and its blocks
            // stack from the top.
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Box(
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .height(dimensions.nrkMediumLarge)
                            .shimmerPulse(
                                targetColor = ShimmerHighlightStartColor,
                                backgroundColor = ShimmerBaseStartColor,
                                shape = shapes.medium,
                            ),
                )
                Spacer(modifier = Modifier.height(dimensions.nrkExtraSmall))
                // Two description lines. Padding comes before height, so each line takes nrkSmall
                // plus 4 dp of layout height while the shimmer covers only the inner nrkSmall.
                repeat(2) {
                    Box(
                        modifier =
                            Modifier
                                .padding(vertical = 2.dp)
                                .fillMaxWidth()
                                .height(dimensions.nrkSmall)
                                .shimmerPulse(
                                    targetColor = ShimmerHighlightMidColor,
                                    backgroundColor = ShimmerBaseMidColor,
                                    shape = shapes.medium,
                                ),
                    )
                }
                Spacer(modifier = Modifier.height(dimensions.nrkExtraSmall))
                // Metadata chips. Absolute spacing keeps them in left-to-right order even in
                // right-to-left layouts.
                Row(
                    horizontalArrangement = Arrangement.Absolute.spacedBy(dimensions.nrkExtraSmall),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The two chips differ in width and vertical padding: nrkExtraExtraSmall here
                    // against a fixed 4 dp on the next one. Their outer heights can therefore
                    // differ, and CenterVertically lines up their centers.
                    Box(
                        modifier =
                            Modifier
                                .padding(vertical = dimensions.nrkExtraExtraSmall)
                                .size(width = dimensions.nrkLarge, height = dimensions.nrkSmall)
                                .shimmerPulse(
                                    targetColor = ShimmerHighlightEndColor,
                                    backgroundColor = ShimmerBaseEndColor,
                                    shape = shapes.medium,
                                ),
                    )
                    Box(
                        modifier =
                            Modifier
                                .padding(vertical = 4.dp)
                                .size(width = dimensions.nrkMediumLarge, height = dimensions.nrkSmall)
                                .shimmerPulse(
                                    targetColor = ShimmerHighlightTrailColor,
                                    backgroundColor = ShimmerBaseTrailColor,
                                    shape = shapes.medium,
                                ),
                    )
                }
            }
        }
    }

    /**
     * Banner placeholder made of two fixed 100 by 22 dp blocks, 200 dp plus nrkSmall wide in all.
     */
    @Composable
    fun ShimmerBanner(modifier: Modifier = Modifier) {
        val dimensions = LocalNrkDimensions.current
        val shapes = LocalShapes.current
        // The top padding is added after the caller's modifier, so it applies inside whatever size
        // or offset the caller set.
        Row(modifier = modifier.padding(top = dimensions.nrkSmall)) {
            Box(
                modifier =
                    Modifier
                        .size(width = 100.dp, height = 22.dp)
                        .shimmerPulse(
                            targetColor = ShimmerHighlightCardColor,
                            backgroundColor = ShimmerBaseCardColor,
                            shape = shapes.medium,
                        ),
            )
            Spacer(modifier = Modifier.width(dimensions.nrkSmall))
            // Same size as the first block but tinted with the title color pair.
            Box(
                modifier =
                    Modifier
                        .size(width = 100.dp, height = 22.dp)
                        .shimmerPulse(
                            targetColor = ShimmerHighlightTitleColor,
                            backgroundColor = ShimmerBaseTitleColor,
                            shape = shapes.medium,
                        ),
            )
        }
    }
}
