/*
 * Supplies the theme's medium color as a background color from a color set.
 */
package mycontent2

import androidx.compose.ui.graphics.Color
import app.theme.SelrilixComposeColors

internal object BackgroundColorMapper : (SelrilixComposeColors) -> Color {
    override fun invoke(colors: SelrilixComposeColors) = colors.medium
}
