/*
 * Gives dropdown labels their color: a selected item maps to the scheme's white, and every other
 * item maps to Color.Unspecified.
 */
package epg.ui

import androidx.compose.ui.graphics.Color
import app.theme.SelrilixComposeColors

internal class TextColorMapper(private val item: DropdownMenuItem) : (SelrilixComposeColors) -> Color {
    override fun invoke(colors: SelrilixComposeColors): Color {
        val colorValue = if (item.isSelected) {
            colors.white
        } else {
            Color.Unspecified
        }
        return colorValue
    }
}
