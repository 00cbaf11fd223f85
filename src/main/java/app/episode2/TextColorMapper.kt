package app.episode2

import app.theme.SelrilixComposeColors
import androidx.compose.ui.graphics.Color

object TextColorMapper : (SelrilixComposeColors) -> Color {
    /**
     * Text colour of the coming-episode label: light from the theme.
     */
    override fun invoke(colors: SelrilixComposeColors): Color = colors.light
}
