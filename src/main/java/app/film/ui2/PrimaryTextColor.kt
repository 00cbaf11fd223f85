/*
 * Function object that returns the white colour of the given theme colours.
 */
package app.film.ui2

import app.theme.SelrilixComposeColors
import androidx.compose.ui.graphics.Color as ColorValue

object PrimaryTextColor : (SelrilixComposeColors) -> ColorValue {
    override operator fun invoke(p1: SelrilixComposeColors): ColorValue = p1.white
}
