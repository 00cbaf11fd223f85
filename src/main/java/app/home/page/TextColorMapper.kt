/*
 * Returns the palette's mediumDark40, the same colour as IconColorMapper, for the hint text.
 */
package app.home.page

import androidx.compose.ui.graphics.Color
import app.theme.SelrilixComposeColors

internal object TextColorMapper : (SelrilixComposeColors) -> Color {
    override fun invoke(colors: SelrilixComposeColors): Color = colors.mediumDark40
}
