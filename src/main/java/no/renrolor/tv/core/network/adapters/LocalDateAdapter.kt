/*
 * Moshi adapter that converts ISO-8601 year-month-day strings to LocalDate with LocalDate.parse
 * and writes them back with toString.
 */
package no.renrolor.tv.core.network.adapters

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.time.LocalDate

class LocalDateAdapter {
    @FromJson
    fun fromJson(timeString: String): LocalDate = LocalDate.parse(timeString)

    @ToJson
    fun toJson(dateTime: LocalDate): String {
        return dateTime.toString()
    }
}
