/*
 * Picks the palette's dark color and applies the alpha read from the state, fresh on every call.
 */
package branotec

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import app.theme.SelrilixComposeColors

public class AlphaBackgroundLayer(val alpha: State<Float>) :
    (SelrilixComposeColors) -> Color {
    override fun invoke(colors: SelrilixComposeColors): Color =
        colors.dark.copy(alpha = alpha.value)
}
