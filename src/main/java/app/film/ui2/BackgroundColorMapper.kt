package app.film.ui2

import androidx.compose.ui.graphics.Color
import app.theme.SelrilixComposeColors

/**
 * Picks the background shade from the Selrilix palette for this screen.
 */
class BackgroundColorMapper : (SelrilixComposeColors) -> Color {
    override fun invoke(selrilixBackground: SelrilixComposeColors): Color {
        return selrilixBackground.mediumLight5
    }
}
