/*
 * Maps a theme color set to its dark color, which tints the live icon in the overlay badge.
 */
package app.ui.compose

import androidx.compose.ui.graphics.Color
import app.theme.SelrilixComposeColors

internal object IconColorGetter : Function1<SelrilixComposeColors, Color> {
    override fun invoke(colors: SelrilixComposeColors): Color {
        return colors.dark
    }
}
