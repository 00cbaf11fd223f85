/*
 * Maps a theme colour set to its dark colour, for use wherever a colour-picking function is
 * expected.
 */
package app.ui.placement

import androidx.compose.ui.graphics.Color
import app.theme.SelrilixComposeColors

object SelrilixIconMapper: (SelrilixComposeColors) -> Color {
    override fun invoke(colors: SelrilixComposeColors): Color =
        colors.dark

}
