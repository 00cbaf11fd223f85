/*
 * Selects the dark theme color wherever a color-from-theme function is expected.
 */
package app.compose.wrappers2

import androidx.compose.ui.graphics.Color
import app.theme.SelrilixComposeColors

object SelrilixBackgroundMapper : (SelrilixComposeColors) -> Color {
    override fun invoke(colors: SelrilixComposeColors): Color =
        colors.dark
}
