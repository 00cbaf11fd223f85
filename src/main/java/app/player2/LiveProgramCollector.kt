/*
 * Reacts to each newly playing live program by ending the report on the previous program and
 * starting one for the new program. It works on the delegate's snowplow tracker and its
 * currentProgram. The ending is an exit when the emission carries a seek reason, otherwise a
 * completion. Then currentProgram is replaced, trackers are reset and a new live start is sent.
 * The order matters: the end report must read the old currentProgram before it is overwritten.
 */
package app.player2

import app.player.CurrentlyPlayingLiveProgram
import app.player.PlaybackSegment
import app.player.nullIfSentinel

class LiveProgramCollector(
    private val delegate: LivePlayerTracker
) : kotlinx.coroutines.flow.FlowCollector<CurrentlyPlayingLiveProgram> {
    override suspend fun emit(value: CurrentlyPlayingLiveProgram) {
        with(delegate) {
            // If the position or live offset is missing or a sentinel, the emission is ignored and
            // nothing is reported or reset.
            val currentTimeMs = playerFlowProvider.positionFlow().value?.nullIfSentinel() ?: return

            val snowplowTracker = snowplowMediaPlaybackTracker

            val speed = (playerFlowProvider.liveOffsetFlow().value?.nullIfSentinel() ?: return)

            with(snowplowTracker) {
                val seekChange = value.reason
                // For an exit, the duration is measured up to the position before the seek, not
                // the current position.
                if (seekChange != null) {
                    val program =
                        currentProgram.durationUntil(seekChange.oldPositionMs, speed)
                    exitPlayback(
                        program.inWholeSeconds,
                        createEventData("handleProgramExit - Exit", seekChange)
                    )
                } else {
                    val episodeLengthHolder = currentProgram.durationUntil(currentTimeMs, speed)
                    val episodeHolder = currentProgram.duration
                    // Capped at the program's length. For example, if durationUntil gives 1900 s
                    // and duration is 1800 s, 1800 is reported.
                    val bestEpisodeSeconds =
                        (if (episodeLengthHolder > episodeHolder) episodeHolder else episodeLengthHolder).inWholeSeconds

                    completePlayback(
                        bestEpisodeSeconds,
                        createEventData("handleProgramExit - Complete", null)
                    )
                }

                // Reset
                currentProgram = value.program
                resetTrackers()

                // Uses the new program, so the start position is measured within it.
                val currentProgramLength =
                    currentProgram.durationUntil(currentTimeMs, speed).inWholeSeconds

                // Real segments report their EPG programId. Gaps fall back to the playback id and
                // are marked as unknown content type.
                startUnsafe(
                    id = (currentProgram as? PlaybackSegment.Real)?.epgEntryDto?.programId ?: playbackData.id,
                    currentPositionMs = currentProgramLength,
                    isLive = true,
                    autoplay = false,
                    contentId = playbackData.id,
                    unknownContentType = currentProgram is PlaybackSegment.Gap,
                    from = playbackData.statistics.snowplowSource,
                    playerPositionState = createEventData("listenToCurrentPlayingLiveProgram - Start", null)
                )
            }
        }
    }
}
