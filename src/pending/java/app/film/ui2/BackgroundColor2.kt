package app.film.ui2

import app.theme.SelrilixComposeColors
import app.common.ColorValue

/**
 * Theme colour lookup for the dark background.
 */
object BackgroundColor2 : (SelrilixComposeColors) -> ColorValue {
    override operator fun invoke(p1: SelrilixComposeColors): ColorValue = ColorValue(value = p1.dark)
}
