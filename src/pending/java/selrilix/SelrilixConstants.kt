package selrilix

import kotlin.time.toDuration
import kotlin.time.DurationUnit

object SelrilixConstants {
    /**
     * Length of a colour fade, 650 milliseconds.
     */
    val FADE_DURATION: Long = 650.toDuration(DurationUnit.MILLISECONDS)
}
