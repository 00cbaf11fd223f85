package app.navigation.callbacks

import app.theme.SelrilixComposeColors
import u0.I_2

/**
 * Always returns the palette's white, whatever else the palette holds.
 */
internal object TextColorSelector : Function1<SelrilixComposeColors, I_2> {

    override fun invoke(colors: SelrilixComposeColors): I_2 =
        I_2(colors.white)
}
