/*
 * Picks mediumDark40 from the theme palette, and CloseHintContent uses it to tint the close icon.
 */
package app.home.page

import androidx.compose.ui.graphics.Color
import app.theme.SelrilixComposeColors

internal object IconColorMapper : (SelrilixComposeColors) -> Color {
    override fun invoke(colors: SelrilixComposeColors): Color = colors.mediumDark40
}
