/*
 * Text colour selector returning the theme's light colour, which the progress track also uses.
 */
package app.channelselector.ui

import androidx.compose.ui.graphics.Color
import app.theme.SelrilixComposeColors

internal object SelrilixTextColor : (SelrilixComposeColors) -> Color {
    override fun invoke(colors: SelrilixComposeColors): Color {
        return colors.light
    }
}
