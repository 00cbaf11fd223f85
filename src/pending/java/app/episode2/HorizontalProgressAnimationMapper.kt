package app.episode2

import app.theme.SelrilixComposeColors
import u0.I_2

class HorizontalProgressAnimationMapper : (SelrilixComposeColors) -> I_2 {

    /**
     * Ignores every colour but the light one, so the result follows only the theme's light value.
     */
    override fun invoke(colors: SelrilixComposeColors): I_2 {
        return I_2(colors.light)
    }

}
