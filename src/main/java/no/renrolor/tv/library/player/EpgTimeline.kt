/*
 * Builds a day-aligned timeline of playback segments from EPG program entries and decides Kantar
 * tracking for whichever segment is current. trackKantar branches on the statistics variant and
 * the segment kind to start, stop or only report. defaultWindows and buildWindows both return
 * lists of Real and Gap segments in time order, with day boundaries taken from startOfDay in the
 * system default zone. The object holds no state, so the methods can be called in any order.
 */
package no.renrolor.tv.library.player

import dates.toDate

import player.kantar.KantarTracker

import app.player.PlaybackSegment

import java.time.Instant
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneId
import java.time.ZonedDateTime

import java.util.ArrayList
import java.util.Date

import kotlin.time.Duration.Companion.hours
import kotlin.time.Duration.Companion.milliseconds

import logging.Logger

import no.renrolor.tv.core.common.logging.NonFatal
import no.renrolor.tv.core.common.model.EpgEntryDto

object EpgTimeline {
    /**
     * Live tracking restarts with the program's own id and no segment, while EpgAsOnDemand passes
     * the segment and needs the entry's kantar data. OnDemand and EventAsOnDemand only log a
     * non-fatal report and leave the tracker untouched, and UnknownStatistics stops it.
     */
    fun trackKantar(
        kantarTracker: KantarTracker,
        segment: PlaybackSegment,
        kantarStats: KantarStatisticsDto,
        playbackData: PlaybackData,
    ) {
        when (kantarStats) {
            is KantarStatisticsDto.Live -> {
                // A Gap has no EPG entry, so it keeps the contentId the statistics already
                // carried.
                val programId = when (segment) {
                    is PlaybackSegment.Gap -> kantarStats.contentId
                    is PlaybackSegment.Real -> segment.epgEntryDto.programId
                }
                kantarTracker.startTracking(
                    dto = kantarStats.copy(contentId = programId),
                    segment = null,
                )
            }
            is KantarStatisticsDto.EpgAsOnDemand -> {
                // Gaps have no on-demand content to measure, so tracking is stopped instead of
                // restarted.
                when (segment) {
                    is PlaybackSegment.Gap -> kantarTracker.stop()
                    is PlaybackSegment.Real -> {
                        val kantar = segment.epgEntryDto.kantar
                        if (kantar != null) {
                            kantarTracker.startTracking(
                                dto = kantarStats.copy(stream = kantar.stream, contentId = kantar.contentId),
                                segment = segment,
                            )
                        } else {
                            // The playback id and segment are logged so the entry that lacks
                            // kantar data can be found.
                            Logger.report(NonFatal("Want to track as EpgAsOnDemand, but entry contains no kantar property", "${playbackData.id} - $segment", null))
                            kantarTracker.stop()
                        }
                    }
                }
            }
            is KantarStatisticsDto.OnDemand,
            is KantarStatisticsDto.EventAsOnDemand,
            -> Logger.report(NonFatal("This tracking type should not be possible here", playbackData.toString(), null))
            is KantarStatisticsDto.UnknownStatistics -> kantarTracker.stop()
        }
    }

    /**
     * A non-empty input is returned as is. When the input is empty, three 24-hour gaps start at
     * local midnight yesterday, today and tomorrow: at 14:30 on day D they start at D-1 00:00, D
     * 00:00 and D+1 00:00.
     */
    fun defaultWindows(initialEpgState: ArrayList<PlaybackSegment>) : List<PlaybackSegment> {
        if (initialEpgState.isEmpty()) {
            val now = Instant.now()
            val nowForZone = now.startOfDay()
            val oneDayDuration = 24.hours

            val yesterday = PlaybackSegment.Gap(
                start = Date.from(nowForZone.minusDays(1).toInstant()),
                duration = oneDayDuration,
            )
            val today = PlaybackSegment.Gap(
                start = Date.from(nowForZone.toInstant()),
                duration = oneDayDuration,
            )
            val tomorrow = PlaybackSegment.Gap(
                start = Date.from(nowForZone.plusDays(1).toInstant()),
                duration = oneDayDuration,
            )
            return listOf(yesterday, today, tomorrow)
        }
        return initialEpgState
    }

    /**
     * Goes through the system default zone, so a 14:30 local instant becomes 00:00 local on the
     * same date.
     */
    private fun Instant.startOfDay(): ZonedDateTime =
        LocalDateTime.ofInstant(this, ZoneId.systemDefault())
            .with(LocalTime.MIN)
            .atZone(ZoneId.systemDefault())

    /**
     * An empty entry list gives an empty result. Entries are taken in list order, and millisInDay
     * is used only to find the end of the requested window.
     */
    fun buildWindows(
        startOfDayMillis: Long,
        millisInDay: Long,
        programsEntries: List<EpgEntryDto.ProgramEntry>,
    ): ArrayList<PlaybackSegment> {
        val windows = ArrayList<PlaybackSegment>()

        programsEntries.forEachIndexed { index, programEntry ->
            // If the first returned entry has a start time that is greater than the actual start of the
            // day in question, we will add a Gap for the time between the actual start of day and
            // that program
            if (index == 0) {
                val actualStartInstant = programEntry.actualStart.toInstant()
                if (actualStartInstant.toEpochMilli() > startOfDayMillis) {
                    // This midnight comes from the first program's own start, not from
                    // startOfDayMillis.
                    val startOfDay = actualStartInstant.startOfDay()
                    // The gap starts one day before that midnight and lasts 24 hours, so it covers
                    // the previous day.
                    val today =
                        PlaybackSegment.Gap(
                            start = Date.from(startOfDay.minusDays(1).toInstant()),
                            duration = 24.hours,
                        )
                    // If the first program starts at 06:00, this is 21,600,000 ms, a 6-hour
                    // lead-in gap from midnight.
                    val gapDuration = actualStartInstant.toEpochMilli() - startOfDay.toInstant().toEpochMilli()
                    val gap = PlaybackSegment.Gap(
                        start = Date.from(startOfDay.toInstant()),
                        duration = gapDuration.milliseconds,
                    )
                    // The previous-day gap and then the lead-in gap come before the Real added
                    // below, which keeps the list in time order.
                    windows.add(today)
                    windows.add(gap)
                }
            }

            windows.add(PlaybackSegment.Real(programEntry))

            // If this is not the last program entry in the list, we should generate a Gap between
            // this program and the next. If this IS the last entry in this entries-result from the
            // API, we should build a gap from the end of this program to the end of this (therefore
            // the start of next day)
            if (index != programsEntries.lastIndex) {
                val nextEntry = programsEntries[index + 1]
                val programEnd = programEntry.actualStart.plus(programEntry.duration)
                val gapDuration = nextEntry.actualStart.toInstant().toEpochMilli() - programEnd.toInstant().toEpochMilli()
                // Entries that touch or overlap give zero or negative values, and no gap is added
                // for them.
                if (gapDuration > 0) {
                    val gap = PlaybackSegment.Gap(
                        start = programEnd.toDate(),
                        duration = gapDuration.milliseconds,
                    )
                    windows.add(gap)
                }
            } else {
                val programEnd = programEntry.actualStart.plus(programEntry.duration)
                val programEndInstant = programEnd.toInstant()
                val programEndMillis = programEndInstant.toEpochMilli()
                // Midnight of the day on which the last program ends.
                val surroundingStartOfDay = programEnd.toInstant().startOfDay()
                // End of the requested window, which is startOfDayMillis plus one day's length.
                val nextMillisInDay = startOfDayMillis + millisInDay

                // If the requested epg window is not filled, append a gap and another day after
                if (nextMillisInDay > programEndMillis) {
                    val endOfToday = surroundingStartOfDay.plusDays(1L)
                    val gap0 = PlaybackSegment.Gap(
                        start = Date.from(programEndInstant),
                        duration = (endOfToday.toInstant().toEpochMilli() - programEndMillis).milliseconds,
                    )
                    val tomorrow =
                        PlaybackSegment.Gap(
                            start = Date.from(endOfToday.toInstant()),
                            duration = 24.hours,
                        )
                    windows.add(gap0)
                    windows.add(tomorrow)
                }
            }
        }
        return windows
    }
}
