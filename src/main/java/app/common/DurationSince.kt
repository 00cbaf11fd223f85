package app.common

import java.util.Date
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds

/**
 * Time from the live window start to timestamp, e.g. a segment starting 60 s after the window
 * start gives 60 s.
 */
fun durationSince(timestamp: Date, windowStartTime: Long): Duration =
    (timestamp.time - windowStartTime).milliseconds
