package app.episode2

import app.theme.SelrilixComposeColors
import androidx.compose.ui.graphics.Color

object ButtonContentColorMapper : (SelrilixComposeColors) -> Color {
    /**
     * Content colour is the theme's light colour, so it stands out on the dark container.
     */
    override fun invoke(colors: SelrilixComposeColors): Color = colors.light
}
