package app.episode2

import app.theme.SelrilixComposeColors
import u0.ColorValue

/**
 * Base colour for the second small block in the bottom row.
 */
object ShimmerBaseTrailColor : (SelrilixComposeColors) -> ColorValue {
    override fun invoke(colors: SelrilixComposeColors): ColorValue = ColorValue(colors.medium)
}
