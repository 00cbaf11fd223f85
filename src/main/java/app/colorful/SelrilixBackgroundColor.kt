/*
 * Colour selector that maps a colour scheme to its dark colour wherever a scheme-to-colour
 * function is expected.
 */
package app.colorful

import androidx.compose.ui.graphics.Color
import app.theme.SelrilixComposeColors

internal object SelrilixBackgroundColor : (SelrilixComposeColors) -> Color {
    override fun invoke(colorScheme: SelrilixComposeColors) = colorScheme.dark
}
