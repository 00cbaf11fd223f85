/*
 * Provides loading placeholders for a search plug: a pulsing box that stands in for the image, and
 * a pulsing title. Each one sets a test tag before the shimmer pulse, so tests can find the
 * placeholders while content loads. The image lambda takes its size from the caller's modifier,
 * while the title lambda lays itself out.
 */
package app.feature.search

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.testTag
import app.compose3.SelrilixString
import kotlinx.collections.immutable.persistentListOf
import app.shimmer.shimmerPulse
import app.theme.LocalNrkDimensions
import app.theme.LocalShapes

object PlugShimmers {
    /**
     * The caller's modifier sets the box's size and position, and the tag and a rectangular pulse
     * are appended after it.
     */
    val imageShimmer: @Composable BoxScope.(Modifier) -> Unit = { imageModifier ->
        Box(
            modifier =
                imageModifier
                    .testTag(
                        tag = "searchPlugImageShimmer",
                    )
                    .shimmerPulse(RectangleShape),
        )
    }

    /**
     * A small spacer comes first, then a SearchPlugTitle limited to 80% of the width and pulsed
     * with the theme's small shape.
     */
    val titleShimmer: @Composable () -> Unit = {
        Spacer(
            modifier =
                Modifier.size(
                    LocalNrkDimensions.current.nrkExtraSmall,
                ),
        )
        // An empty title keeps the layout while the shimmer is shown
        val list =
            persistentListOf(
                SelrilixString.Part(
                    subString = "",
                ),
            )
        SearchPlugTitle(
            SelrilixString(parts = list),
            Modifier
                .testTag(
                    tag = "searchPlugTitleShimmer",
                )
                .fillMaxWidth(
                    fraction = 0.8f,
                )
                .shimmerPulse(LocalShapes.current.small),
        )
    }
}
