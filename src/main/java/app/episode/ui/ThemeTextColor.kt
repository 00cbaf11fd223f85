/*
 * Returns the theme's light color; EpisodeItem uses it for the coming label's text.
 */
package app.episode.ui

import androidx.compose.ui.graphics.Color
import app.theme.SelrilixComposeColors

object ThemeTextColor : (SelrilixComposeColors) -> Color {
    override fun invoke(theme: SelrilixComposeColors): Color {
        return theme.light
    }
}
