/*
 * Name color: dark when highlighted, otherwise plain white.
 */
package app.contributors

import androidx.compose.ui.graphics.Color
import app.theme.SelrilixComposeColors

class SecondaryColorSelector(val highlighted: Boolean) : (SelrilixComposeColors) -> Color {
    override fun invoke(it: SelrilixComposeColors) = if (highlighted) it.dark else it.white
}
