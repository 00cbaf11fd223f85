package app.episode2

import app.theme.SelrilixComposeColors
import androidx.compose.ui.graphics.Color

/**
 * Supplies the text colour of the coming-episode label.
 */
object TextColorMapper : Function1<SelrilixComposeColors, Color> {
    override fun invoke(colors: SelrilixComposeColors): Color {
        return colors.light
    }
}
