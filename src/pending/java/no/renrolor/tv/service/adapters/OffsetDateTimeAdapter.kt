/*
 * Moshi adapter that parses timestamps either as epoch millis with an explicit offset matching
 * DateTimePatterns.epochMillisWithOffset, or as an ISO instant placed in Europe/Oslo time. When
 * either path throws DateTimeParseException, it falls back to an ISO offset date-time, and if that
 * also fails the result is OffsetDateTime.MIN. Values are written back with toString.
 */
package no.renrolor.tv.service.adapters

import com.google.android.gms.internal.cast.p0_2
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import common.DateTimePatterns
import java.time.Instant
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException

class OffsetDateTimeAdapter {
    @FromJson
    fun fromJson(timeString: String): OffsetDateTime =
        try {
            with(DateTimePatterns.epochMillisWithOffset) {
                // Epoch millis with an explicit offset use that offset; the sign group turns the
                // hours and minutes negative.
                if (matches(timeString)) {
                    with(find(timeString)) {
                        OffsetDateTime.ofInstant(
                            Instant.ofEpochMilli(p0_2.c(this, 1).toLong()),
                            ZoneOffset.ofHoursMinutes(
                                if (p0_2.c(this, 2) == "-") -p0_2.c(this, 3).toInt() else p0_2.c(this, 3).toInt(),
                                if (p0_2.c(this, 2) == "-") -p0_2.c(this, 4).toInt() else p0_2.c(this, 4).toInt(),
                            ),
                        )
                    }
                } else {
                    // The Europe/Oslo zone gives the offset in effect at that instant, so summer
                    // and winter instants get different offsets.
                    Instant.parse(timeString).atZone(ZoneId.of("Europe/Oslo")).toOffsetDateTime()
                }
            }
        } catch (e: DateTimeParseException) {
            try {
                OffsetDateTime.parse(timeString, DateTimeFormatter.ISO_OFFSET_DATE_TIME)
            } catch (e: DateTimeParseException) {
                // Unparseable text yields OffsetDateTime.MIN instead of an exception, so callers
                // must check for that value.
                OffsetDateTime.MIN
            }
        }

    /**
     * Writes ISO-8601 with the offset, and toString omits the seconds when they are zero.
     */
    @ToJson
    fun toJson(dateTime: OffsetDateTime) = dateTime.toString()
}
