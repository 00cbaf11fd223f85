/*
 * Maps a color palette to its light color; it returns a color, not a text style.
 */
package app.plug.ui

import androidx.compose.ui.graphics.Color
import app.theme.SelrilixComposeColors

object TextStyleMapper : (SelrilixComposeColors) -> Color {
    override fun invoke(colors: SelrilixComposeColors): Color {
        return colors.light
    }
}
