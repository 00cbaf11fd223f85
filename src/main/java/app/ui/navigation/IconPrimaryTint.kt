/*
 * Colour selector that returns the theme's white colour as the primary icon tint.
 */
package app.ui.navigation

import androidx.compose.ui.graphics.Color
import app.theme.SelrilixComposeColors

private object IconPrimaryTint : (SelrilixComposeColors) -> Color {
    override fun invoke(colors: SelrilixComposeColors): Color = colors.white
}
