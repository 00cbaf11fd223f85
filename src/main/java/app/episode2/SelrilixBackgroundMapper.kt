/*
 * Picks the light entry from the color set and returns it unchanged.
 */
package app.episode2

import app.theme.SelrilixComposeColors
import androidx.compose.ui.graphics.Color

class SelrilixBackgroundMapper : (SelrilixComposeColors) -> Color {

    override fun invoke(colors: SelrilixComposeColors): Color {
        return colors.light
    }

}
