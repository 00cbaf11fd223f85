/*
 * Picks a row background from the theme colours: mediumLight20 when highlighted, otherwise fully
 * transparent.
 */
package app.episode.ui

import androidx.compose.ui.graphics.Color
import app.theme.SelrilixComposeColors

class HighlightBackgroundColor(val highlighted: Boolean) : (SelrilixComposeColors) -> Color {
    override fun invoke(colors: SelrilixComposeColors): Color =
        if (highlighted) colors.mediumLight20 else Color.Transparent
}
