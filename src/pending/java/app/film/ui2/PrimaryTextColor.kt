package app.film.ui2

import app.theme.SelrilixComposeColors
import app.common.ColorValue

/**
 * Theme colour lookup used for primary text; plain white.
 */
object PrimaryTextColor : (SelrilixComposeColors) -> ColorValue {
    override operator fun invoke(p1: SelrilixComposeColors): ColorValue = ColorValue(value = p1.white)
}
