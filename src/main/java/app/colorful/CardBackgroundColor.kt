/*
 * Returns the palette's dark colour; the channel card gives it to its image's background modifier.
 */
package app.colorful

import androidx.compose.ui.graphics.Color
import app.theme.SelrilixComposeColors

object CardBackgroundColor : (SelrilixComposeColors) -> Color {
    override fun invoke(colorProvider: SelrilixComposeColors): Color {
        return colorProvider.dark
    }
}
