package app.episode2

import app.theme.SelrilixComposeColors

object ButtonContentColorMapper : (SelrilixComposeColors) -> u0.I_2 {
    /**
     * Content colour is the theme's dark colour.
     */
    override fun invoke(colors: SelrilixComposeColors): u0.I_2 = colors.dark
}
