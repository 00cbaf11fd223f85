package app.navigation.callbacks

import app.theme.SelrilixComposeColors
import u0.I_2

/**
 * Ignores the palette except for white; every call yields the same color.
 */
internal object TextColorMapper : Function1<SelrilixComposeColors, I_2> {

    override fun invoke(colors: SelrilixComposeColors): I_2 =
        I_2(colors.white)
}
