/*
 * Wraps one required source string and is kept through code shrinking.
 */
package no.renrolor.tv.library.player

import androidx.annotation.Keep

@Keep
data class Snowplow(
    val source: String,
)
