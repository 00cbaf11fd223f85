/*
 * Picks the shimmer's base colour as mediumLight5 from the Selrilix palette, the same shade the
 * screen background uses.
 */
package app.film.ui2

import androidx.compose.ui.graphics.Color
import app.theme.SelrilixComposeColors

class ShimmerBaseColorMapper : (SelrilixComposeColors) -> Color {
    override fun invoke(selrilixShimmerPulseAnimation: SelrilixComposeColors): Color {
        return selrilixShimmerPulseAnimation.mediumLight5
    }
}
