/*
 * Pairs a from and to string with their own cold-start, warm-start and deep-link minute intervals.
 */
package no.renrolor.tv.core.profiles

import androidx.annotation.Keep

@Keep
data class Overrides(
    val from: String,
    val to: String,
    val coldStart: TimeInterval,
    val warmStart: TimeInterval,
    val deepLink: TimeInterval,
)
