package app.episode2

import app.theme.SelrilixComposeColors
import u0.I_2

class ShimmerPulseAnimationMapper : (SelrilixComposeColors) -> I_2 {

    override fun invoke(colors: SelrilixComposeColors): I_2 {
        // The animation uses mediumDark40, one step darker than the base shimmer colour.
        return I_2(colors.mediumDark40)
    }

}
