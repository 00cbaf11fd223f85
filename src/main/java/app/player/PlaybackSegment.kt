package app.player

import java.util.Date
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.toKotlinDuration
import no.renrolor.tv.core.common.model.EpgEntryDto

/**
 * A stretch of a live channel's timeline: a program from the EPG, or a gap with no program.
 */
sealed class PlaybackSegment {
    abstract val startTime: Date
    abstract val duration: Duration

    /**
     * Position inside this segment for a player position relative to the live window start.
     */
    fun durationUntil(idleEnd: Long, liveWindow: Long): Duration =
        (liveWindow + idleEnd - startTime.time).milliseconds

    data class Gap(
        val start: Date,
        override val duration: Duration,
    ) : PlaybackSegment() {
        override val startTime: Date get() = start
    }

    data class Real(val epgEntryDto: EpgEntryDto.ProgramEntry) : PlaybackSegment() {
        override val startTime: Date get() = Date.from(epgEntryDto.actualStart.toInstant())
        override val duration: Duration get() = epgEntryDto.duration.toKotlinDuration()
    }
}
