/*
 * Turns a live program's start, end and optional preview duration into a status, a localized
 * status line, a progress percentage and two display flags. Both resolve and liveProgramFor funnel
 * into computeLiveProgram, which classifies the current time against the program window and then
 * asks statusText for the matching string resource. Each call reads the clock through nowSource,
 * so computeLiveProgram and statusText take separate readings. All calendar and clock text is
 * rendered in ZONE, whatever the device zone.
 */
package app.livetv2

import android.content.res.Resources
import app.di3.LiveProgram
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.daysUntil
import kotlinx.datetime.format
import kotlinx.datetime.format.DateTimeFormat
import kotlinx.datetime.format.char
import kotlinx.datetime.toLocalDateTime
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import logging.reportNonFatal
import plug.PlugOverlays
import java.io.IOException

class LiveProgramResolver(private val resources: Resources): LiveProgramUpdater {

  /**
   * Each call returns a fresh instant; no time is cached between calls.
   */
  private val nowSource: () -> Instant = Clock.System::now

  override fun resolve(liveProgram: LiveProgram): LiveProgram {
    val status = liveProgram.status
    // Only the four time-dependent statuses are recomputed from the stored start, end and
    // duration; any other status, such as PROGRAM_ENDED or ALWAYS_LIVE, is returned unchanged.
    return when (status) {
      LiveProgram.Status.BEFORE_PROGRAM_CAN_BE_PLAYED,
      LiveProgram.Status.PROGRAM_LIVE,
      LiveProgram.Status.NOT_LIVE_RIGHT_NOW,
      LiveProgram.Status.BEFORE_PROGRAM -> {
        computeLiveProgram(liveProgram.start, liveProgram.end, liveProgram.duration)
      }

      else -> liveProgram
    }
  }

  /**
   * Determine the current live status based on the current time and the channel
   * schedule.
   */
  fun liveProgramFor(overlays: PlugOverlays?): LiveProgram =
    if (overlays?.showLiveBadge == true) {
      val liveProgress = overlays.liveProgress
      // With the badge on but no progress data, the program is always live: start and end are both
      // now, progress is 0, it is active and the play button is hidden.
      if (liveProgress == null) {
        val now = nowSource()
        LiveProgram(
          LiveProgram.Status.ALWAYS_LIVE,
          statusText(LiveProgram.Status.ALWAYS_LIVE, now),
          0, null, now, now, null, true, false
        )
      } else {
        // The preview length becomes the duration, so the program becomes playable that long
        // before its start.
        val previewDuration = liveProgress.previewSeconds.toDuration(DurationUnit.SECONDS)
        computeLiveProgram(liveProgress.startTime, liveProgress.endTime, previewDuration)
      }
    } else LiveProgram.EMPTY

  @Throws(IOException::class)
  fun statusText(status: LiveProgram.Status, time: Instant): String = when (status) {

    LiveProgram.Status.PROGRAM_ENDED,
    LiveProgram.Status.NOT_LIVE_RIGHT_NOW -> ""

    LiveProgram.Status.BEFORE_PROGRAM_CAN_BE_PLAYED -> {
      // Minutes are truncated toward zero, so 59 seconds to go gives 0 and the starting-soon text,
      // while 90 seconds gives 1; a start already passed also gives the starting-soon text.
      val minutes = (time - nowSource()).toLong(DurationUnit.MINUTES)
      if (minutes < 1L) {
        resources.getString(R.string.card_live_starting_soon)
      } else {
        resources.getString(R.string.home_card_live_starting_text, minutes.toString())
      }
    }

    LiveProgram.Status.PROGRAM_LIVE,
    LiveProgram.Status.ALWAYS_LIVE -> {
      resources.getString(R.string.corfu_raw_inactive_stream)
    }

    LiveProgram.Status.BEFORE_PROGRAM -> {
      val now = nowSource()

      val instantDateTime = now.toLocalDateTime(ZONE)
      val programDateTime = time.toLocalDateTime(ZONE)
      val today = instantDateTime.date
      val programDate = programDateTime.date
      // Counts calendar dates in ZONE rather than 24-hour spans, so at 23:50 a program at 00:10
      // the next day counts as 1, which is tomorrow.
      val intDaysBetween = today.daysUntil(programDate)
      val timeFormatted = programDateTime.format(FORMATTER)
      when {
        intDaysBetween == 0 -> {
          // today
          resources.getString(R.string.epg_status_today, timeFormatted)
        }
        intDaysBetween == 1 -> {
          // tomorrow
          resources.getString(R.string.epg_status_tomorrow, timeFormatted)
        }
        // A negative count, a date already past, also takes this branch.
        intDaysBetween < 7 -> {
          // day of the week
          val programDayOfWeek = programDateTime.dayOfWeek
          val days = resources.getStringArray(R.array.days_of_week)
          // The day-of-week value runs 1 for Monday to 7 for Sunday, so the array is read with
          // Monday at index 0.
          resources.getString(R.string.epg_status_day, days[programDayOfWeek.value - 1], timeFormatted)
        }
        else -> {
          // other days
          resources.getString(
            R.string.epg_status_month_day,
            programDateTime.dayOfMonth,
            resources.getStringArray(R.array.months_short)[programDateTime.monthNumber - 1],
            timeFormatted
          )
        }
      }
    }

    else -> {
      resources.getString(R.string.home_card_live_upcoming_text)
    }
  }

  fun computeLiveProgram(start: Instant, end: Instant, duration: Duration?): LiveProgram {
    return try {
      // Holds start plus duration, or null when there is no duration.
      val playable = duration?.let { start + it }
      val now = nowSource()
      val status = when {
        // Both bounds are inclusive, so a time exactly at start or end counts as live.
        now >= start && now <= end -> {
          LiveProgram.Status.PROGRAM_LIVE
        }
        now < start -> {
          // Before start, the program can be played only when start minus duration lies at or
          // before now; a null duration never qualifies.
          if (duration != null && start - duration <= now) LiveProgram.Status.BEFORE_PROGRAM_CAN_BE_PLAYED else {
            LiveProgram.Status.BEFORE_PROGRAM
          }
        }
        now > end -> {
          LiveProgram.Status.PROGRAM_ENDED
        }
        else -> {
          LiveProgram.Status.NOT_LIVE_RIGHT_NOW
        }
      }

      // The text always describes the start instant, whatever the status.
      val programStatus = statusText(status, start)

      val progress = when (status) {
        LiveProgram.Status.PROGRAM_LIVE -> {
          val total = end - start
          // Elapsed share of the window as a whole percent: start 20:00, end 21:00, now 20:15
          // gives 0.25 × 100 = 25.
          val inProgress = now - start
          (inProgress / total * 100).toInt()
        }
        else -> 0
      }

      // Pairs read as (programActive, playButtonVisible).
      val (programActive, playButtonVisible) = when (status) {
        LiveProgram.Status.PROGRAM_ENDED,
        LiveProgram.Status.NOT_LIVE_RIGHT_NOW -> Pair(false, true)
        LiveProgram.Status.BEFORE_PROGRAM_CAN_BE_PLAYED -> Pair(false, false)
        LiveProgram.Status.PROGRAM_LIVE,
        LiveProgram.Status.ALWAYS_LIVE -> Pair(true, false)
        LiveProgram.Status.BEFORE_PROGRAM -> Pair(false, true)
        else -> Pair(true, true)
      }

      LiveProgram(
        status,
        programStatus,
        progress, playable, start, end, duration, programActive, playButtonVisible
      )
    } catch (e: Exception) {
      // Any exception, including a failed resource lookup in statusText, is reported and turned
      // into the empty program.
      reportNonFatal("could not parse liveChannelProgram", "", e)
      LiveProgram.EMPTY
    }
  }

  companion object {
    val ZONE: TimeZone = TimeZone.of("Europe/Oslo")

    /**
     * Hours and minutes are zero-padded to two digits, so 7:05 prints as 07:05.
     */
    val FORMATTER: DateTimeFormat<LocalDateTime> = LocalDateTime.Format {
      hour()
      char(':')
      minute()
    }
  }
}
