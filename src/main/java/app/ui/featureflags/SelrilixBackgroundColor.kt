/*
 * Picks the theme's mediumLight5 colour, the same value SelrilixBackgroundColorAlt returns.
 */
package app.ui.featureflags

import androidx.compose.ui.graphics.Color
import app.theme.SelrilixComposeColors

object SelrilixBackgroundColor : (SelrilixComposeColors) -> Color {

    override fun invoke(p1: SelrilixComposeColors): Color =
        p1.mediumLight5
}
