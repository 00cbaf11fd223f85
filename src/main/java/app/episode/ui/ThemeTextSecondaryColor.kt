/*
 * Returns the theme's medium color; EpisodeItem uses it as the coming label's background, not its
 * text.
 */
package app.episode.ui

import androidx.compose.ui.graphics.Color
import app.theme.SelrilixComposeColors

object ThemeTextSecondaryColor : (SelrilixComposeColors) -> Color {
    override fun invoke(theme: SelrilixComposeColors): Color {
        return theme.medium
    }
}
