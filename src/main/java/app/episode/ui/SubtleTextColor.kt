/*
 * Subtle text resolves to the theme's white, the same value AltTextColor returns.
 */
package app.episode.ui

import androidx.compose.ui.graphics.Color
import app.theme.SelrilixComposeColors

object SubtleTextColor : (SelrilixComposeColors) -> Color {
    override fun invoke(theme: SelrilixComposeColors): Color {
        return theme.white
    }
}
