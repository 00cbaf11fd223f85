/*
 * Picks the theme's white color for the error title. As a singleton, the mapper instance stays
 * stable across recompositions.
 */
package app.ui.details

import androidx.compose.ui.graphics.Color
import app.theme.SelrilixComposeColors

/**
 * Text color of the error title.
 */
internal object SelrilixTextPrimaryMapper : (SelrilixComposeColors) -> Color {
    override fun invoke(fClrComposeColors: SelrilixComposeColors): Color {
        return fClrComposeColors.white
    }
}
