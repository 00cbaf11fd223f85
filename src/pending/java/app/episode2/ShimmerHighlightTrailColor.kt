package app.episode2

import app.theme.SelrilixComposeColors
import u0.ColorValue

/**
 * Highlight colour for the second small block in the bottom row.
 */
object ShimmerHighlightTrailColor : (SelrilixComposeColors) -> ColorValue {
    override fun invoke(colors: SelrilixComposeColors): ColorValue = ColorValue(colors.mediumDark40)
}
