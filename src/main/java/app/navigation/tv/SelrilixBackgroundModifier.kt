package app.navigation.tv

import app.graphics.ColorValue
import app.theme.SelrilixComposeColors

/**
 * Picks the medium shade of the theme as the background colour.
 */
object SelrilixBackgroundModifier : (SelrilixComposeColors) -> ColorValue {

    override fun invoke(theme: SelrilixComposeColors): ColorValue = ColorValue(theme.medium)
}
