/*
 * Title color: dark when highlighted, otherwise whiteMedium30 from the palette.
 */
package app.contributors

import androidx.compose.ui.graphics.Color
import app.theme.SelrilixComposeColors

class PrimaryColorSelector(val highlighted: Boolean) : (SelrilixComposeColors) -> Color {
    override fun invoke(it: SelrilixComposeColors) = if (highlighted) it.dark else it.whiteMedium30
}
