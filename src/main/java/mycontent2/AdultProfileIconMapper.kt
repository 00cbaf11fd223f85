/*
 * Maps a theme color set to its light color, as a function value.
 */
package mycontent2

import androidx.compose.ui.graphics.Color
import app.theme.SelrilixComposeColors

internal object AdultProfileIconMapper : Function1<SelrilixComposeColors, Color> {
    override fun invoke(c: SelrilixComposeColors): Color = c.light
}
