/*
 * Moshi adapter that converts ISO-8601 duration text, such as PT1H30M for 90 minutes, to and from
 * Duration.
 */
package no.renrolor.tv.core.common.network.adapters

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.time.Duration

class DurationAdapter {
    @FromJson
    fun fromJson(duration: String): Duration = Duration.parse(duration)

    @ToJson
    fun toJson(duration: Duration): String = duration.toString()
}
