/*
 * Returns the palette's dark colour whatever its state; ColorfulButtonPanel uses it as the panel
 * background.
 */
package app.colorful

import androidx.compose.ui.graphics.Color
import app.theme.SelrilixComposeColors

object ButtonBackgroundColor : (SelrilixComposeColors) -> Color {
    override fun invoke(colorProvider: SelrilixComposeColors): Color {
        return colorProvider.dark
    }
}
