package app.animation

import app.theme.SelrilixComposeColors
import u0.I_2

/**
 * Picks the medium colour from the palette as the background colour.
 */
object SelrilixBackgroundColor : Function1<SelrilixComposeColors, I_2> {

    override fun invoke(colors: SelrilixComposeColors): I_2 {
        return I_2(colors.medium)
    }
}
