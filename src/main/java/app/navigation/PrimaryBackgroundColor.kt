/*
 * Selects the palette's dark color for the rounded background behind each profile header row.
 */
package app.navigation

import androidx.compose.ui.graphics.Color
import app.theme.SelrilixComposeColors

object PrimaryBackgroundColor : Function1<SelrilixComposeColors, Color> {
    override fun invoke(colors: SelrilixComposeColors): Color {
        return colors.dark
    }
}
