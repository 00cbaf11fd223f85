/*
 * Picks the theme's dark color for the error panel background. As a singleton, the same instance
 * is passed on every recomposition.
 */
package app.ui.details

import androidx.compose.ui.graphics.Color
import app.theme.SelrilixComposeColors

/**
 * Background color of the error content.
 */
internal object SelrilixBackgroundMapper : (SelrilixComposeColors) -> Color {
    override fun invoke(fClrComposeColors: SelrilixComposeColors): Color {
        return fClrComposeColors.dark
    }
}
