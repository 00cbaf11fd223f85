package app.listpref

import app.theme.SelrilixComposeColors

/**
 * Maps the theme colours to a u0.I_2 built from the dark75 colour.
 */
object ColorfulBackground : Function1<SelrilixComposeColors, u0.I_2> {
    override fun invoke(
        SelrilixBackground: SelrilixComposeColors
    ): u0.I_2 = u0.I_2(SelrilixBackground.dark75)
}
