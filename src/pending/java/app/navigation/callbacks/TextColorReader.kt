package app.navigation.callbacks

import app.theme.SelrilixComposeColors
import u0.I_2

/**
 * Returns white for any palette.
 */
internal object TextColorReader : Function1<SelrilixComposeColors, I_2> {

    override fun invoke(colors: SelrilixComposeColors): I_2 =
        I_2(colors.white)
}
