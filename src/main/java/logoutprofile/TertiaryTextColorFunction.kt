/*
 * Scheme-to-color function that ignores the scheme and returns its constructor color.
 */
package logoutprofile

import androidx.compose.ui.graphics.Color
import app.theme.SelrilixComposeColors

class TertiaryTextColorFunction(private val color: Color) : (SelrilixComposeColors) -> Color {
    override fun invoke(p1: SelrilixComposeColors): Color = color
}
