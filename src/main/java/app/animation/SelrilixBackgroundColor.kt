/*
 * Maps a SelrilixComposeColors palette to its medium color, as a one-argument function.
 */
package app.animation

import app.theme.SelrilixComposeColors
import androidx.compose.ui.graphics.Color

object SelrilixBackgroundColor : Function1<SelrilixComposeColors, Color> {

    override fun invoke(colors: SelrilixComposeColors): Color {
        return colors.medium
    }
}
