package app.epg.ui

import java.time.Instant
import kotlin.time.Duration.Companion.milliseconds

/** How far the entry has come by now: 0 at its start, 1 at its end (below 0 before it starts). */
fun SuperEpgEntry.currentProgress(): Float =
    ((Instant.now().toEpochMilli() - start.toEpochMilli()).milliseconds / duration).toFloat()
