/*
 * Colour selector that maps a scheme to its dark colour, the same value SelrilixBackgroundColor
 * returns.
 */
package app.colorful

import androidx.compose.ui.graphics.Color
import app.theme.SelrilixComposeColors

internal object SelrilixSurfaceColor : (SelrilixComposeColors) -> Color {
    override fun invoke(colorScheme: SelrilixComposeColors) = colorScheme.dark
}
