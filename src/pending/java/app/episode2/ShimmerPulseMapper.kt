package app.episode2

import app.theme.SelrilixComposeColors
import u0.I_2

class ShimmerPulseMapper : (SelrilixComposeColors) -> I_2 {

    override fun invoke(colors: SelrilixComposeColors): I_2 {
        // Base pulse colour; paired with the darker animation colour for contrast.
        return I_2(colors.medium)
    }

}
