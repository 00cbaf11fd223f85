/*
 * Maps the theme colours to the light colour used as a secondary background.
 */
package app.epg.ui

import androidx.compose.ui.graphics.Color
import app.theme.SelrilixComposeColors

object SecondaryBackgroundMapper : Function1<SelrilixComposeColors, Color> {
    override fun invoke(colors: SelrilixComposeColors): Color = colors.light
}
