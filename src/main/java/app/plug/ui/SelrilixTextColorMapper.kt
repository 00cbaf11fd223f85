/*
 * Maps any SelrilixComposeColors set to its dark color, as a plain function value.
 */
package app.plug.ui

import androidx.compose.ui.graphics.Color
import app.theme.SelrilixComposeColors

object SelrilixTextColorMapper : (SelrilixComposeColors) -> Color {
    override fun invoke(colors: SelrilixComposeColors): Color {
        return colors.dark
    }
}
