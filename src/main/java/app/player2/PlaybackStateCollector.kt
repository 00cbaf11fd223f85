/*
 * Maps player state changes to start and pause analytics events for the live program. The position
 * within the current program is computed first, so a missing position or live offset drops the
 * state change whatever it is. Only PLAYING and PAUSED send anything.
 */
package app.player2

import app.player.PlaybackSegment
import app.player.nullIfSentinel
import kotlin.time.DurationUnit
import kotlinx.coroutines.flow.FlowCollector

class PlaybackStateCollector<T>(private val tracker: LivePlayerTracker) :
    FlowCollector<T> {
    override suspend fun emit(value: T) {
        val state = value as PlaybackState
        val from = tracker.playerFlowProvider.positionFlow().value
            ?.nullIfSentinel() ?: return

        val currentPositionMs = tracker.playerFlowProvider.liveOffsetFlow().value
            ?.nullIfSentinel() ?: return

        val playbackPosition = tracker.currentProgram.durationUntil(from, currentPositionMs)
        when (state) {
            // Idle, buffering, ended and ready produce no event.
            PlaybackState.STATE_IDLE,
            PlaybackState.STATE_BUFFERING,
            PlaybackState.STATE_ENDED,
            -> Unit
            PlaybackState.STATE_READY -> {}

            PlaybackState.STATE_PLAYING -> {
                tracker.snowplowMediaPlaybackTracker.startUnsafe(
                    (tracker.currentProgram as? PlaybackSegment.Real)?.epgEntryDto?.programId ?: tracker.playbackData.id,
                    playbackPosition.toLong(DurationUnit.SECONDS),
                    true,
                    false,
                    tracker.playbackData.id,
                    tracker.currentProgram is PlaybackSegment.Gap,
                    tracker.playbackData.statistics.snowplowSource,
                    tracker.createEventData("listenToPlaybackState - STATE_PLAYING", null),
                )
            }

            PlaybackState.STATE_PAUSED -> {
                tracker.snowplowMediaPlaybackTracker.pauseOrStopEvent(
                    playbackPosition.toLong(DurationUnit.SECONDS),
                    tracker.createEventData("listenToPlaybackState - STATE_PAUSED", null),
                )
            }
        }
    }
}
