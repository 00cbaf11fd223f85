/*
 * Maps any colour palette to its white entry, ignoring every other colour.
 */
package avatarpicker

import androidx.compose.ui.graphics.Color
import app.theme.SelrilixComposeColors

object TextColorMapper : (SelrilixComposeColors) -> Color {
    override fun invoke(composeColors: SelrilixComposeColors): Color = composeColors.white
}
