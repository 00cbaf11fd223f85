package app.episode2

import app.theme.SelrilixComposeColors
import u0.ColorValue

/**
 * Highlight colour for the second block of the banner placeholder.
 */
object ShimmerHighlightTitleColor : (SelrilixComposeColors) -> ColorValue {
    override fun invoke(colors: SelrilixComposeColors): ColorValue = ColorValue(colors.mediumDark40)
}
