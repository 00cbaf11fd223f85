package app.episode.ui

import androidx.compose.ui.graphics.Color
import app.theme.SelrilixComposeColors

/**
 * Maps the theme colours to the muted whiteMedium30 text colour.
 */
object ThemeTextColor : (SelrilixComposeColors) -> Color {
    override fun invoke(colors: SelrilixComposeColors): Color =
        Color(colors.whiteMedium30)
}
