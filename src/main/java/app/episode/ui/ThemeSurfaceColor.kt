/*
 * Returns mediumLight10; EpisodeItem paints the age-lock icon's circular backdrop with it.
 */
package app.episode.ui

import androidx.compose.ui.graphics.Color
import app.theme.SelrilixComposeColors

object ThemeSurfaceColor : (SelrilixComposeColors) -> Color {
    override fun invoke(theme: SelrilixComposeColors): Color {
        return theme.mediumLight10
    }
}
