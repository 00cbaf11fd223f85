package app.ui.featureflags

import androidx.compose.ui.graphics.Color
import app.theme.SelrilixComposeColors

/**
 * Gives the same theme colour as SelrilixBackgroundColor.
 */
object SelrilixBackgroundColorAlt: (SelrilixComposeColors) -> Color {
    override fun invoke(p1: SelrilixComposeColors): Color {
        return p1.mediumLight5
    }
}
