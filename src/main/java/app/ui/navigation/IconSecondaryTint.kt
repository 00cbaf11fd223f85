/*
 * Colour selector that returns the theme's white colour as the secondary icon tint.
 */
package app.ui.navigation

import androidx.compose.ui.graphics.Color
import app.theme.SelrilixComposeColors

private object IconSecondaryTint : (SelrilixComposeColors) -> Color {
    override fun invoke(colors: SelrilixComposeColors): Color = colors.white
}
