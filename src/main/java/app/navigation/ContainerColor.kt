/*
 * Selects the palette's medium color as the adult profile screen's full background.
 */
package app.navigation

import androidx.compose.ui.graphics.Color
import app.theme.SelrilixComposeColors

object ContainerColor : Function1<SelrilixComposeColors, Color> {
    override fun invoke(colors: SelrilixComposeColors): Color {
        return colors.medium
    }
}
