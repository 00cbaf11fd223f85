package app.episode2

import app.theme.SelrilixComposeColors
import u0.I_2

class HorizontalProgressFixedSizeMapper(private val size: Long) :
    (SelrilixComposeColors) -> I_2 {

    /**
     * The colours argument is unused; the result depends only on the constructor size.
     */
    override fun invoke(colors: SelrilixComposeColors): I_2 {
        return I_2(size)
    }

}
