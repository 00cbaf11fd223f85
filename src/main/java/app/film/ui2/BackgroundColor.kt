/*
 * Function object that returns the dark colour of the theme colours it is given.
 */
package app.film.ui2

import app.theme.SelrilixComposeColors
import androidx.compose.ui.graphics.Color as ColorValue

object BackgroundColor : (SelrilixComposeColors) -> ColorValue {
    override operator fun invoke(p1: SelrilixComposeColors): ColorValue = p1.dark
}
