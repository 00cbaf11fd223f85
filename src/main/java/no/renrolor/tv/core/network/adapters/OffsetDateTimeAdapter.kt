/*
 * Moshi adapter for OffsetDateTime. It hands parsing to the common module's adapter of the same
 * name, imported under an alias, and writes values back using OffsetDateTime's ISO-8601 toString.
 */
package no.renrolor.tv.core.network.adapters

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import no.renrolor.tv.core.common.network.adapters.OffsetDateTimeAdapter as CommonOffsetDateTimeAdapter
import java.time.OffsetDateTime

class OffsetDateTimeAdapter {
    @FromJson
    fun fromJson(timeString: String): OffsetDateTime {
        return CommonOffsetDateTimeAdapter().fromJson(timeString)
    }

    @ToJson
    fun toJson(dateTime: OffsetDateTime): String {
        return dateTime.toString()
    }
}
