/*
 * Stateless mapper that returns the theme's dark color for any color set.
 */
package app.teltero

import androidx.compose.ui.graphics.Color
import app.theme.SelrilixComposeColors

object PrimaryButtonColor : (SelrilixComposeColors) -> Color {
    override fun invoke(colors: SelrilixComposeColors): Color = colors.dark
}
