/*
 * Picks the play icon tint from the selection flag: dark when selected, white otherwise;
 * EpisodeItem remembers one instance per selection value.
 */
package app.episode.ui

import androidx.compose.ui.graphics.Color
import app.theme.SelrilixComposeColors

class ToggleIconColor(private val selected: Boolean) : (SelrilixComposeColors) -> Color {
    override fun invoke(theme: SelrilixComposeColors): Color {
        return if (selected) {
            theme.dark
        } else {
            theme.white
        }
    }

}
