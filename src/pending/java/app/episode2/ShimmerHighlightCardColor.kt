package app.episode2

import app.theme.SelrilixComposeColors
import u0.ColorValue

/**
 * Highlight colour for the first block of the banner placeholder.
 */
object ShimmerHighlightCardColor : (SelrilixComposeColors) -> ColorValue {
    override fun invoke(colors: SelrilixComposeColors): ColorValue = ColorValue(colors.mediumDark40)
}
