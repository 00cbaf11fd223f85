package app.episode2

import app.theme.SelrilixComposeColors
import u0.ColorValue

/**
 * Base colour for the two middle lines of the episode row.
 */
object ShimmerBaseMidColor : (SelrilixComposeColors) -> ColorValue {
    override fun invoke(colors: SelrilixComposeColors): ColorValue = ColorValue(colors.medium)
}
