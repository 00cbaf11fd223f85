package app.film.ui2

import app.theme.SelrilixComposeColors
import app.common.ColorValue

/**
 * Theme colour lookup used for secondary text; the medium-30 white.
 */
object SecondaryTextColor : (SelrilixComposeColors) -> ColorValue {
    override operator fun invoke(p1: SelrilixComposeColors): ColorValue = ColorValue(value = p1.whiteMedium30)
}
