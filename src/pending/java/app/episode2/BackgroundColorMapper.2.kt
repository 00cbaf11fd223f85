package app.episode2

import app.theme.SelrilixComposeColors
import androidx.compose.ui.graphics.Color

/**
 * Supplies the background for the age-lock badge.
 */
object BackgroundColorMapper : Function1<SelrilixComposeColors, Color> {
    override fun invoke(colors: SelrilixComposeColors): Color {
        return colors.mediumLight10
    }
}
