/*
 * Returns the theme's dark color; EpisodeItem paints it behind the episode image.
 */
package app.episode.ui

import androidx.compose.ui.graphics.Color
import app.theme.SelrilixComposeColors

object ThemeBackgroundColor : (SelrilixComposeColors) -> Color {
    override fun invoke(theme: SelrilixComposeColors): Color {
        return theme.dark
    }
}
