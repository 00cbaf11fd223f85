/*
 * Picks the theme's whiteMedium30 color for the error description. As a singleton, the mapper
 * instance stays stable across recompositions.
 */
package app.ui.details

import androidx.compose.ui.graphics.Color
import app.theme.SelrilixComposeColors

/**
 * Text color of the error description.
 */
internal object SelrilixTextSecondaryMapper : (SelrilixComposeColors) -> Color {
    override fun invoke(fClrComposeColors: SelrilixComposeColors): Color {
        return fClrComposeColors.whiteMedium30
    }
}
