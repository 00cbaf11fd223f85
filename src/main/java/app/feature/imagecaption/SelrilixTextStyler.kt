/*
 * Maps a colour scheme to its white colour; SearchBarContent uses it for the label.
 */
package app.feature.imagecaption

import androidx.compose.ui.graphics.Color
import app.theme.SelrilixComposeColors

object SelrilixTextStyler : (SelrilixComposeColors) -> Color {
    override fun invoke(colors: SelrilixComposeColors): Color {
        return colors.white
    }
}
