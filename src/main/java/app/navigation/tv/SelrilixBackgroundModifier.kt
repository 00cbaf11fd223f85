/*
 * Stateless singleton function that maps a SelrilixComposeColors theme to its medium color.
 */
package app.navigation.tv

import androidx.compose.ui.graphics.Color
import app.theme.SelrilixComposeColors

object SelrilixBackgroundModifier : (SelrilixComposeColors) -> Color {

    override fun invoke(theme: SelrilixComposeColors): Color = theme.medium
}
