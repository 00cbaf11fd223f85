/*
 * Maps a theme color set to its dark color, as a plain function object.
 */
package app.series.tv

import app.theme.SelrilixComposeColors
import androidx.compose.ui.graphics.Color

object BackgroundModifierLambda: (SelrilixComposeColors) -> Color {
    override fun invoke(colors: SelrilixComposeColors): Color {
        return colors.dark
    }
}
