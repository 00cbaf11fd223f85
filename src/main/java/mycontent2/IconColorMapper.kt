/*
 * Supplies the theme's white color as an icon tint from a color set.
 */
package mycontent2

import androidx.compose.ui.graphics.Color
import app.theme.SelrilixComposeColors

internal object IconColorMapper : (SelrilixComposeColors) -> Color {
    override fun invoke(colors: SelrilixComposeColors) = colors.white
}
