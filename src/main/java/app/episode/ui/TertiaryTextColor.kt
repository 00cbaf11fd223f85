/*
 * Tertiary text reads the theme's whiteMedium30, matching SecondaryTextColor's result exactly.
 */
package app.episode.ui

import androidx.compose.ui.graphics.Color
import app.theme.SelrilixComposeColors

object TertiaryTextColor : (SelrilixComposeColors) -> Color {
    override fun invoke(theme: SelrilixComposeColors): Color {
        return theme.whiteMedium30
    }
}
