/*
 * Function object that returns the whiteMedium30 colour of the given theme colours.
 */
package app.film.ui2

import app.theme.SelrilixComposeColors
import androidx.compose.ui.graphics.Color as ColorValue

object SecondaryTextColorAlt : (SelrilixComposeColors) -> ColorValue {
    override operator fun invoke(p1: SelrilixComposeColors): ColorValue = p1.whiteMedium30
}
