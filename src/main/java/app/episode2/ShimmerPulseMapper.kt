/*
 * Returns the medium entry of the color set; no other entry is read.
 */
package app.episode2

import app.theme.SelrilixComposeColors
import androidx.compose.ui.graphics.Color

class ShimmerPulseMapper : (SelrilixComposeColors) -> Color {

    override fun invoke(colors: SelrilixComposeColors): Color {
        return colors.medium
    }

}
