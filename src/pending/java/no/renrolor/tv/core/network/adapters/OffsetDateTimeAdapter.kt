package no.renrolor.tv.core.network.adapters

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import datetime.DateParser
import java.time.OffsetDateTime

class OffsetDateTimeAdapter {
    @FromJson
    fun fromJson(timeString: String): OffsetDateTime {
        return DateParser.parse(timeString)
    }

    @ToJson
    fun toJson(dateTime: OffsetDateTime): String {
        return dateTime.toString()
    }
}
