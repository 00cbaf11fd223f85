package selrilix

import Ab.c_2
import Ab.d_2

object SelrilixConstants {
    /**
     * Length of a colour fade, 650 milliseconds.
     */
    val FADE_DURATION: Long = c_2.g(650, d_2.MILLISECONDS)
}
