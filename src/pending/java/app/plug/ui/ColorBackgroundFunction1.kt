package app.plug.ui

import app.theme.SelrilixComposeColors

/**
 * Maps a colour set to its dark colour; a single shared instance suffices because it keeps no
 * state.
 */
class ColorBackgroundFunction1 : Function1<SelrilixComposeColors, u0.I_2> {

    override fun invoke(p: SelrilixComposeColors): u0.I_2 {
        return u0.I_2(p.dark)
    }

    companion object {
        @JvmField
        val INSTANCE = ColorBackgroundFunction1()
    }
}
