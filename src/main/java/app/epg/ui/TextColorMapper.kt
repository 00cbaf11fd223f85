package app.epg.ui

import androidx.compose.ui.graphics.Color
import app.theme.SelrilixComposeColors

/**
 * Maps the theme colours to the dark colour used for text.
 */
object TextColorMapper : Function1<SelrilixComposeColors, Color> {
    override fun invoke(colors: SelrilixComposeColors): Color = colors.dark
}
