package app.episode2

import app.theme.SelrilixComposeColors
import u0.ColorValue

/**
 * Base colour for the second block of the banner placeholder.
 */
object ShimmerBaseTitleColor : (SelrilixComposeColors) -> ColorValue {
    override fun invoke(colors: SelrilixComposeColors): ColorValue = ColorValue(colors.medium)
}
