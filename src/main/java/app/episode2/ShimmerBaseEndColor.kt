/*
 * Maps a theme palette to its medium color, used as a shimmer background.
 */
package app.episode2

import app.theme.SelrilixComposeColors
import androidx.compose.ui.graphics.Color

object ShimmerBaseEndColor : (SelrilixComposeColors) -> Color {
    override fun invoke(colors: SelrilixComposeColors): Color = colors.medium
}
