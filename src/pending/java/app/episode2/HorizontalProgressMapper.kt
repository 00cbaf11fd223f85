package app.episode2

import app.theme.SelrilixComposeColors
import u0.I_2

class HorizontalProgressMapper : (SelrilixComposeColors) -> I_2 {

    /**
     * Maps the theme to its light colour, the same value the animation mapper returns.
     */
    override fun invoke(colors: SelrilixComposeColors): I_2 {
        return I_2(colors.light)
    }

}
