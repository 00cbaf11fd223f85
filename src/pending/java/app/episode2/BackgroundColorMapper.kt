package app.episode2

import app.theme.SelrilixComposeColors

object BackgroundColorMapper : (SelrilixComposeColors) -> u0.I_2 {
    /**
     * Background colour is mediumLight10 from the theme.
     */
    override fun invoke(colors: SelrilixComposeColors): u0.I_2 = colors.mediumLight10
}
