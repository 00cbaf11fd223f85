/*
 * Selects the palette's mediumLight10 color for the small badge behind the profile header label.
 */
package app.navigation

import androidx.compose.ui.graphics.Color
import app.theme.SelrilixComposeColors

object SurfaceColor : Function1<SelrilixComposeColors, Color> {
    override fun invoke(colors: SelrilixComposeColors): Color {
        return colors.mediumLight10
    }
}
