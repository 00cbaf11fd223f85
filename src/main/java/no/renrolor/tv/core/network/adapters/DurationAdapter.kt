/*
 * Moshi adapter that maps ISO-8601 duration strings such as "PT1H30M" to Duration with
 * Duration.parse and writes them back with toString.
 */
package no.renrolor.tv.core.network.adapters

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.time.Duration

class DurationAdapter {
    @FromJson
    fun fromJson(duration: String): Duration = Duration.parse(duration)

    @ToJson
    fun toJson(duration: Duration): String {
        return duration.toString()
    }
}
