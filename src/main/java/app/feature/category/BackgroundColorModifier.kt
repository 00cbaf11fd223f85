/*
 * Returns the palette's dark colour, which CountdownTag passes to selrilixBackground as the tag's
 * fill.
 */
package app.feature.category

import androidx.compose.ui.graphics.Color
import app.theme.SelrilixComposeColors

object BackgroundColorModifier : (SelrilixComposeColors) -> Color {
    override fun invoke(p1: SelrilixComposeColors): Color {
        return p1.dark
    }
}
