/*
 * Selects the palette's whiteMedium30 color for the adult profile screen's annotated title text.
 */
package app.navigation

import androidx.compose.ui.graphics.Color
import app.theme.SelrilixComposeColors

object AnnotatedTextColor : Function1<SelrilixComposeColors, Color> {
    override fun invoke(colors: SelrilixComposeColors): Color {
        return colors.whiteMedium30
    }
}
