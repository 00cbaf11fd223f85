package app.episode2

import app.theme.SelrilixComposeColors

object ButtonContainerColorMapper : (SelrilixComposeColors) -> u0.I_2 {
    /**
     * Container colour is the theme's dark colour.
     */
    override fun invoke(colors: SelrilixComposeColors): u0.I_2 = colors.dark
}
