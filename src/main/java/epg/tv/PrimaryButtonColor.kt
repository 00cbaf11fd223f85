/*
 * Maps any color set to its dark color.
 */
package epg.tv

import androidx.compose.ui.graphics.Color
import app.theme.SelrilixComposeColors

object PrimaryButtonColor : (SelrilixComposeColors) -> Color {
    override fun invoke(colors: SelrilixComposeColors): Color =
        colors.dark
}
