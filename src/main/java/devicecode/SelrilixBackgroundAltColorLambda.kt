/*
 * Returns the medium entry of whichever palette it is given; the instance holds no state.
 */
package devicecode

import androidx.compose.ui.graphics.Color
import app.theme.SelrilixComposeColors

class SelrilixBackgroundAltColorLambda : (SelrilixComposeColors) -> Color {
    override fun invoke(selrilixComposeColors: SelrilixComposeColors): Color {
        return selrilixComposeColors.medium
    }
}
