/*
 * Maps a theme palette to its mediumDark40 color, the pulse target of a shimmer block.
 */
package app.episode2

import app.theme.SelrilixComposeColors
import androidx.compose.ui.graphics.Color

object ShimmerHighlightTrailColor : (SelrilixComposeColors) -> Color {
    override fun invoke(colors: SelrilixComposeColors): Color = colors.mediumDark40
}
