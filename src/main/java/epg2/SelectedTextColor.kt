/*
 * A function object that picks the theme's dark colour when selected and its white colour
 * otherwise.
 */
package epg2

import androidx.compose.ui.graphics.Color
import app.theme.SelrilixComposeColors

class SelectedTextColor(
    private val selected: Boolean
): (SelrilixComposeColors) -> Color {
    override fun invoke(colors: SelrilixComposeColors): Color {
        return if (selected) {
            colors.dark
        } else {
            colors.white
        }
    }
}
