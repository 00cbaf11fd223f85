package app.episode2

import app.theme.SelrilixComposeColors
import u0.I_2

class HorizontalProgressSizeMapper(private val size: Long) : (SelrilixComposeColors) -> I_2 {

    /**
     * The theme colours are ignored; every call yields the size given at construction.
     */
    override fun invoke(colors: SelrilixComposeColors): I_2 {
        return I_2(size)
    }

}
