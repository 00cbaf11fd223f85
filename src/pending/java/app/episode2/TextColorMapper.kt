package app.episode2

import app.theme.SelrilixComposeColors

object TextColorMapper : (SelrilixComposeColors) -> u0.I_2 {
    /**
     * Text colour is whiteMedium30 from the theme.
     */
    override fun invoke(colors: SelrilixComposeColors): u0.I_2 = colors.whiteMedium30
}
