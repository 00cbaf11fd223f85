/*
 * Maps a theme color set to its light color, which colors the live overlay label text.
 */
package app.ui.compose

import androidx.compose.ui.graphics.Color
import app.theme.SelrilixComposeColors

internal object TextColorGetter : Function1<SelrilixComposeColors, Color> {
    override fun invoke(colors: SelrilixComposeColors): Color {
        return colors.light
    }
}
