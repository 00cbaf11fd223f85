package app.episode2

import app.theme.SelrilixComposeColors
import androidx.compose.ui.graphics.Color

object TextColorMapper : (SelrilixComposeColors) -> Color {
    /**
     * Text colour is whiteMedium30 from the theme.
     */
    override fun invoke(colors: SelrilixComposeColors): Color = colors.whiteMedium30
}
