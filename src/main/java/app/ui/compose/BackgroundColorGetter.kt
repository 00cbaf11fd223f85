/*
 * Maps a theme color set to its medium color, which drawOverlayText uses as the label background.
 */
package app.ui.compose

import androidx.compose.ui.graphics.Color
import app.theme.SelrilixComposeColors

internal object BackgroundColorGetter : Function1<SelrilixComposeColors, Color> {
    override fun invoke(colors: SelrilixComposeColors): Color {
        return colors.medium
    }
}
