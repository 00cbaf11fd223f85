/*
 * Maps a SelrilixComposeColors palette to a background Color by always returning its dark entry.
 */
package player.ui2

import androidx.compose.ui.graphics.Color
import app.theme.SelrilixComposeColors

object BackgroundModifier : (SelrilixComposeColors) -> Color {

    override fun invoke(selrilixBackground: SelrilixComposeColors): Color {
        return selrilixBackground.dark
    }
}
