/*
 * Maps a theme color set to its medium color, the same value BackgroundColorGetter returns.
 */
package app.ui.compose

import androidx.compose.ui.graphics.Color
import app.theme.SelrilixComposeColors

internal object SurfaceColorGetter : Function1<SelrilixComposeColors, Color> {
    override fun invoke(colors: SelrilixComposeColors): Color {
        return colors.medium
    }
}
