package app.episode2

import app.theme.SelrilixComposeColors
import u0.ColorValue

/**
 * Base colour for the first block of the banner placeholder.
 */
object ShimmerBaseCardColor : (SelrilixComposeColors) -> ColorValue {
    override fun invoke(colors: SelrilixComposeColors): ColorValue = ColorValue(colors.medium)
}
