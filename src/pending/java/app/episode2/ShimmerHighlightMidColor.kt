package app.episode2

import app.theme.SelrilixComposeColors
import u0.ColorValue

/**
 * Highlight colour for the two middle lines of the episode row.
 */
object ShimmerHighlightMidColor : (SelrilixComposeColors) -> ColorValue {
    override fun invoke(colors: SelrilixComposeColors): ColorValue = ColorValue(colors.mediumDark40)
}
