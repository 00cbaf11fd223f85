/*
 * Moshi adapter that turns several timestamp text forms into OffsetDateTime. Parsing tries three
 * forms in order: epoch milliseconds with a signed offset, then an ISO instant placed in the
 * Europe/Oslo zone, then an ISO offset date-time. Text that matches none of them yields
 * OffsetDateTime.MIN instead of an exception. Writing always uses OffsetDateTime's ISO text, so
 * epoch-form input is not written back in its original form.
 */
package no.renrolor.tv.core.common.network.adapters

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import datetime.DateTimePatterns
import java.time.Instant
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException
import matching.groupValue

class OffsetDateTimeAdapter {
    @FromJson
    fun fromJson(timeString: String): OffsetDateTime {
        val regex = DateTimePatterns.regex
        return when {
            regex.matches(timeString) -> {
                // Epoch milliseconds followed by a signed hours/minutes offset
                val match = regex.find(timeString)
                val epochMillis = groupValue(match, 1).toLong()
                // The sign applies to both hours and minutes, since ofHoursMinutes requires
                // them to share a sign.
                val offsetHours = if (groupValue(match, 2) == "-") {
                    -groupValue(match, 3).toInt()
                } else {
                    groupValue(match, 3).toInt()
                }
                // With sign "-", hours 2 and minutes 30, this gives ofHoursMinutes(-2, -30), an
                // offset of -02:30.
                val offsetMinutes = if (groupValue(match, 2) == "-") {
                    -groupValue(match, 4).toInt()
                } else {
                    groupValue(match, 4).toInt()
                }
                OffsetDateTime.ofInstant(
                    Instant.ofEpochMilli(epochMillis),
                    ZoneOffset.ofHoursMinutes(offsetHours, offsetMinutes),
                )
            }
            else -> try {
                // The offset comes from Oslo's rules for that instant, so summer and winter
                // instants get different offsets.
                Instant.parse(timeString).atZone(ZoneId.of("Europe/Oslo")).toOffsetDateTime()
            } catch (e: DateTimeParseException) {
                try {
                    // In this form, the offset written in the text is kept as given.
                    OffsetDateTime.parse(timeString, DateTimeFormatter.ISO_OFFSET_DATE_TIME)
                } catch (e: DateTimeParseException) {
                    OffsetDateTime.MIN // unparsed time
                }
            }
        }
    }

    @ToJson
    fun toJson(dateTime: OffsetDateTime): String = dateTime.toString()
}
