/*
 * Reports seeks during live playback: each seek event is checked to be a user seek, its old and
 * new player positions become whole-second offsets in the current program, and pairs where both
 * offsets fall inside the program are sent as seek progress.
 */
package app.player2

import androidx.media3.common.Player
import app.player.PlayerSeekChange
import app.player.nullIfSentinel
import logging.reportNonFatal
import kotlin.time.DurationUnit
import kotlinx.coroutines.flow.FlowCollector

class DiscontinuityCollector<T>(private val tracker: LivePlayerTracker) :
    FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The cast throws if the flow delivers anything other than a PlayerSeekChange; any reason
        // other than SEEK is reported and ignored.
        val disc = value as PlayerSeekChange
        if (disc.reason != Player.DISCONTINUITY_REASON_SEEK) {
            reportNonFatal(
                "Live tracker got a discontinuity that wasn't SEEK",
                disc.reason.toString(),
            )
            return
        }

        // Without a usable live offset neither endpoint can be placed in the program, so the event
        // is dropped.
        val currentPositionMs = tracker.playerFlowProvider.liveOffsetFlow().value?.nullIfSentinel()
            ?: return

        val discontinuityPositionStart: Long =
            tracker.currentProgram.durationUntil(disc.oldPositionMs, currentPositionMs)
                .toLong(DurationUnit.SECONDS)
        val discontinuityPositionEnd: Long =
            tracker.currentProgram.durationUntil(disc.newPositionMs, currentPositionMs)
                .toLong(DurationUnit.SECONDS)

        // The upper bound is exclusive: for a 3600 s program the range is 0..3599, so a negative
        // offset or one of exactly 3600 sends nothing.
        val seekRange = 0 until tracker.currentProgram.duration.toLong(DurationUnit.SECONDS)
        if (discontinuityPositionEnd in seekRange &&
            discontinuityPositionStart in seekRange
        ) {
            tracker.snowplowMediaPlaybackTracker.sendSeekProgress(
                discontinuityPositionStart,
                discontinuityPositionEnd,
                tracker.createEventData("listenToPlayerSeeks", disc),
            )
        }
    }
}
