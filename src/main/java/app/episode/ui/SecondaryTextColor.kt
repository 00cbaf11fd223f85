/*
 * Secondary text reads the theme's whiteMedium30, the same value TertiaryTextColor returns.
 */
package app.episode.ui

import androidx.compose.ui.graphics.Color
import app.theme.SelrilixComposeColors

object SecondaryTextColor : (SelrilixComposeColors) -> Color {
    override fun invoke(theme: SelrilixComposeColors): Color {
        return theme.whiteMedium30
    }
}
