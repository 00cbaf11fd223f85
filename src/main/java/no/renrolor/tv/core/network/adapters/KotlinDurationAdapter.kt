/*
 * Converts between JSON strings and kotlin.time.Duration, passing null through unchanged both
 * ways.
 */
package no.renrolor.tv.core.network.adapters

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

import kotlin.time.Duration

class KotlinDurationAdapter {

    @FromJson
    fun fromJson(duration: String?): Duration? {
        // Unparseable text makes Duration.parse throw.
        return duration?.let { Duration.parse(duration) }
    }

    @ToJson
    fun toJson(duration: Duration?): String? {
        // Output is ISO-8601, for example 90 minutes becomes PT1H30M.
        return duration?.toIsoString()
    }
}
