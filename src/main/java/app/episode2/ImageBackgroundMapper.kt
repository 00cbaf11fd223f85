/*
 * Picks the dark color from a SelrilixComposeColors set, as a function object for background
 * lookups.
 */
package app.episode2

import app.theme.SelrilixComposeColors
import androidx.compose.ui.graphics.Color

object ImageBackgroundMapper : Function1<SelrilixComposeColors, Color> {
    override fun invoke(colors: SelrilixComposeColors): Color {
        return colors.dark
    }
}
