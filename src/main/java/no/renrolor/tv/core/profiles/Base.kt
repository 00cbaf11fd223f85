/*
 * Holds one minute interval each for cold start, warm start and deep link.
 */
package no.renrolor.tv.core.profiles

import androidx.annotation.Keep

@Keep
data class Base(
    val coldStart: TimeInterval,
    val warmStart: TimeInterval,
    val deepLink: TimeInterval,
)
