/*
 * Returns the palette's light colour, which CountdownTag uses for the countdown text.
 */
package app.feature.category

import androidx.compose.ui.graphics.Color
import app.theme.SelrilixComposeColors

object TextColorModifier : (SelrilixComposeColors) -> Color {
    override fun invoke(p1: SelrilixComposeColors): Color {
        return p1.light
    }
}
