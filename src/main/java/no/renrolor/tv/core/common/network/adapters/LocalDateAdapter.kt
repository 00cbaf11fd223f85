/*
 * Moshi adapter that converts ISO-8601 calendar dates in yyyy-MM-dd form to and from LocalDate;
 * malformed text makes parse throw.
 */
package no.renrolor.tv.core.common.network.adapters

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.time.LocalDate

class LocalDateAdapter {
    @FromJson
    fun fromJson(timeString: String): LocalDate = LocalDate.parse(timeString)

    @ToJson
    fun toJson(dateTime: LocalDate): String = dateTime.toString()
}
