/*
 * Picks the light colour from the theme's colour set for the info screen's background.
 */
package graphics

import app.theme.SelrilixComposeColors
import androidx.compose.ui.graphics.Color

internal object SelrilixBackgroundLambda : (SelrilixComposeColors) -> Color {
    override fun invoke(input: SelrilixComposeColors): Color {
        return input.light
    }
}
