package app.episode2

import app.theme.SelrilixComposeColors
import u0.ColorValue

/**
 * Highlight colour for the first title bar of the episode row.
 */
object ShimmerHighlightStartColor : (SelrilixComposeColors) -> ColorValue {
    override fun invoke(colors: SelrilixComposeColors): ColorValue = ColorValue(colors.mediumDark40)
}
