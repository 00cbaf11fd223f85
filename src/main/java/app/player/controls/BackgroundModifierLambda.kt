/*
 * Supplies the theme's dark color wherever a palette-to-color function is expected.
 */
package app.player.controls

import androidx.compose.ui.graphics.Color
import app.theme.SelrilixComposeColors

internal object BackgroundModifierLambda : (SelrilixComposeColors) -> Color {
    override fun invoke(colors: SelrilixComposeColors) = colors.dark
}
