/*
 * Selects the medium colour of a SelrilixComposeColors palette as a reusable function object.
 */
package app.ui.compose

import androidx.compose.ui.graphics.Color
import app.theme.SelrilixComposeColors

object FillBackgroundModifier : (SelrilixComposeColors) -> Color {
    override fun invoke(colors: SelrilixComposeColors): Color = colors.medium
}
