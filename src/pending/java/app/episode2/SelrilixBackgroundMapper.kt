package app.episode2

import app.theme.SelrilixComposeColors
import u0.I_2

class SelrilixBackgroundMapper : (SelrilixComposeColors) -> I_2 {

    /**
     * The background always takes the theme's light colour, whatever the other entries hold.
     */
    override fun invoke(colors: SelrilixComposeColors): I_2 {
        return I_2(colors.light)
    }

}
