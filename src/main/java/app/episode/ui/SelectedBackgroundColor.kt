/*
 * Chooses a background from the selection flag: mediumLight20 when selected, otherwise fully
 * transparent so whatever lies beneath shows through unchanged.
 */
package app.episode.ui

import androidx.compose.ui.graphics.Color
import app.theme.SelrilixComposeColors

class SelectedBackgroundColor(private val selected: Boolean) : (SelrilixComposeColors) -> Color {
    override fun invoke(theme: SelrilixComposeColors): Color {
        return if (selected) {
            theme.mediumLight20
        } else {
            Color.Transparent
        }
    }

}
