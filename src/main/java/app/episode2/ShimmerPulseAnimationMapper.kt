/*
 * Returns the mediumDark40 entry, whereas ShimmerPulseMapper returns medium from the same set.
 */
package app.episode2

import app.theme.SelrilixComposeColors
import androidx.compose.ui.graphics.Color

class ShimmerPulseAnimationMapper : (SelrilixComposeColors) -> Color {

    override fun invoke(colors: SelrilixComposeColors): Color {
        return colors.mediumDark40
    }

}
