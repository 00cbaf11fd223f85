/*
 * Maps a theme color set to its white color, which the not-started message text uses.
 */
package app.ui.compose

import androidx.compose.ui.graphics.Color
import app.theme.SelrilixComposeColors

internal object SecondaryTextColorGetter : Function1<SelrilixComposeColors, Color> {
    override fun invoke(colors: SelrilixComposeColors): Color {
        return colors.white
    }
}
