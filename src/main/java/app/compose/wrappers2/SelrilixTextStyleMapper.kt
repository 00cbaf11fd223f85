/*
 * Selects the whiteDark30 theme color as a function of the theme's color set.
 */
package app.compose.wrappers2

import androidx.compose.ui.graphics.Color
import app.theme.SelrilixComposeColors

object SelrilixTextStyleMapper : (SelrilixComposeColors) -> Color {
    override fun invoke(colors: SelrilixComposeColors): Color = colors.whiteDark30
}
