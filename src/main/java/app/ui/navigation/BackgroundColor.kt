/*
 * Colour selector that returns the theme's medium colour, used as a background.
 */
package app.ui.navigation

import androidx.compose.ui.graphics.Color
import app.theme.SelrilixComposeColors

private object BackgroundColor : (SelrilixComposeColors) -> Color {
    override fun invoke(colors: SelrilixComposeColors): Color = colors.medium
}
