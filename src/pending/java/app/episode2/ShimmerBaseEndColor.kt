package app.episode2

import app.theme.SelrilixComposeColors
import u0.ColorValue

/**
 * Base colour for the first small block in the bottom row.
 */
object ShimmerBaseEndColor : (SelrilixComposeColors) -> ColorValue {
    override fun invoke(colors: SelrilixComposeColors): ColorValue = ColorValue(colors.medium)
}
