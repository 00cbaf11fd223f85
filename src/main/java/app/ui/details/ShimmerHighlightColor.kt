/*
 * Maps a SelrilixComposeColors palette to its light shade, the same shade focused season items use
 * as their background.
 */
package app.ui.details

import androidx.compose.ui.graphics.Color
import app.theme.SelrilixComposeColors

object ShimmerHighlightColor : (SelrilixComposeColors) -> Color {
    override fun invoke(selrilixShimmerPulseAnimation: SelrilixComposeColors): Color = selrilixShimmerPulseAnimation.light
}
