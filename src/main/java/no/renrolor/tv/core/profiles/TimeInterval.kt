/*
 * Wraps a single integer count of minutes as an interval value.
 */
package no.renrolor.tv.core.profiles

import androidx.annotation.Keep

@Keep
data class TimeInterval(
    val minuteInterval: Int,
)
