package no.renrolor.innlogging.core.util

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Dates as the profile API writes them, e.g. "2018-04-02".
 */
object DateUtil {
    private const val PATTERN = "yyyy-MM-dd"

    /**
     * Null for a missing or unparsable date.
     */
    fun toDate(date: String?): Date? {
        if (date == null) return null
        return try {
            SimpleDateFormat(PATTERN, Locale.ROOT).parse(date)
        } catch (e: ParseException) {
            null
        }
    }

    fun fromDate(date: Date?): String? = date?.let { SimpleDateFormat(PATTERN, Locale.ROOT).format(it) }
}
