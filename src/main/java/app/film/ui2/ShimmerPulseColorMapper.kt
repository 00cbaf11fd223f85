/*
 * Picks the shimmer's pulse colour as mediumDark40 from the Selrilix palette, a contrast to the
 * mediumLight5 base.
 */
package app.film.ui2

import androidx.compose.ui.graphics.Color
import app.theme.SelrilixComposeColors

class ShimmerPulseColorMapper : (SelrilixComposeColors) -> Color {
    override fun invoke(selrilixShimmerPulseAnimation: SelrilixComposeColors): Color {
        return selrilixShimmerPulseAnimation.mediumDark40
    }
}
