/*
 * Chooses the text color: the provided color when the flag is set, otherwise the theme's
 * whiteMedium30.
 */
package player.ui

import androidx.compose.ui.graphics.Color
import app.theme.SelrilixComposeColors

class TextColorLambda(val useProvidedColor: Boolean, val providedColor: Color) : (SelrilixComposeColors) -> Color {
    override fun invoke(value: SelrilixComposeColors): Color = if (useProvidedColor) providedColor else value.whiteMedium30
}
