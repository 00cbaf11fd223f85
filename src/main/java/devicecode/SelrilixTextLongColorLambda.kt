/*
 * Ignores the palette it is given and always returns the color fixed at construction.
 */
package devicecode

import androidx.compose.ui.graphics.Color
import app.theme.SelrilixComposeColors

public class SelrilixTextLongColorLambda(private val color: Color) : (SelrilixComposeColors) -> Color {
    override fun invoke(selrilixComposeColors: SelrilixComposeColors): Color {
        return color
    }
}
