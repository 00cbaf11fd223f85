/*
 * Adapts a fixed Color to a colour-scheme function that ignores whatever scheme it receives.
 */
package app.player.controls

import androidx.compose.ui.graphics.Color
import app.theme.SelrilixComposeColors

class LabelColor(val color: Color) : (SelrilixComposeColors) -> Color {
    override fun invoke(colorScheme: SelrilixComposeColors): Color {
        return color
    }
}
