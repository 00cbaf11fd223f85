/*
 * Maps the theme colours to the dark colour used as a primary background.
 */
package app.epg.ui

import androidx.compose.ui.graphics.Color
import app.theme.SelrilixComposeColors

object PrimaryBackgroundMapper : Function1<SelrilixComposeColors, Color> {
    override fun invoke(colors: SelrilixComposeColors): Color = colors.dark
}
