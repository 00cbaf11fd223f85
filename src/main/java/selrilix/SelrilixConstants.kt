/*
 * Holds one shared fade duration of 650 milliseconds.
 */
package selrilix

import kotlin.time.Duration
import kotlin.time.toDuration
import kotlin.time.DurationUnit

object SelrilixConstants {
    val FADE_DURATION: Duration = 650.toDuration(DurationUnit.MILLISECONDS)
}
