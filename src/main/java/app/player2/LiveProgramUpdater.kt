/*
 * Finds the EPG program segment that holds the player's position and publishes it when it changes.
 * updateCurrentProgram reads position, live offset and duration from playerFlowProvider and has
 * EpgTimeline build windows from the programs. It picks the window whose span, measured from the
 * live offset, contains the position, and compares it with programFlow's program. A new program
 * goes to mutablePlayerFlow and Kantar, and a position with no window is reported as non-fatal.
 */
package app.player2

import app.common.LinkFetcher
import app.common.durationSince
import app.player.CurrentlyPlayingLiveProgram
import app.player.PlayerSeekChange
import app.player.nullIfSentinel
import kotlinx.coroutines.Job
import logging.Logger
import no.renrolor.tv.core.common.logging.NonFatal
import no.renrolor.tv.core.common.model.EpgEntryDto
import no.renrolor.tv.library.player.EpgTimeline
import no.renrolor.tv.library.player.PlaybackData
import player.kantar.KantarTracker

class LiveProgramUpdater(
    val playerFlowProvider: PlayerFlowProvider,
    val epgRepository: LinkFetcher,
    val mutablePlayerFlow: MutablePlayerFlow,
    val kantarTracker: KantarTracker,
) {
    var job: Job? = null

    /**
     * reason passes unchanged into the published CurrentlyPlayingLiveProgram.
     */
    fun updateCurrentProgram(
        programs: List<EpgEntryDto.ProgramEntry>,
        playbackData: PlaybackData,
        reason: PlayerSeekChange?,
    ) {
        // Each read ends the call with no update when nullIfSentinel gives null, so nothing is
        // published until position, offset and duration are all known.
        val seekTime = playerFlowProvider.positionFlow().value.nullIfSentinel() ?: return
        val windowStartTime = playerFlowProvider.liveOffsetFlow().value.nullIfSentinel() ?: return
        val duration = playerFlowProvider.durationFlow().value.nullIfSentinel() ?: return
        val playbackSegments = EpgTimeline.defaultWindows(
            EpgTimeline.buildWindows(
                startOfDayMillis = windowStartTime,
                millisInDay = duration,
                programsEntries = programs,
            ),
        )

        val lastProgram = playerFlowProvider.programFlow().value?.program
        try {
            val currentIndex = playbackSegments.indexOfFirst { segment ->
                val startTimeDuration = durationSince(
                    timestamp = segment.startTime,
                    windowStartTime = windowStartTime,
                )
                // The range is half-open, so a segment 0 ms after window start lasting 30 minutes
                // covers 0 until 1_800_000. A seekTime of exactly 1_800_000 matches the next
                // segment.
                val timeRange = startTimeDuration.inWholeMilliseconds until (startTimeDuration + segment.duration).inWholeMilliseconds
                seekTime in timeRange
            }
            // Throws IndexOutOfBoundsException when no segment contains the seek time
            val currentSegment = playbackSegments[currentIndex]

            // Repeated calls with an unchanged segment publish and track nothing.
            if (lastProgram != currentSegment) {
                val currentlyPlayingLiveProgram = CurrentlyPlayingLiveProgram(
                    program = currentSegment,
                    reason = reason,
                )
                mutablePlayerFlow.setCurrentProgram(currentlyPlayingLiveProgram)

                // Kantar tracking runs only when the statistics carry Kantar data.
                playbackData.statistics.kantarStatistics?.let {
                    EpgTimeline.trackKantar(
                        kantarTracker = kantarTracker,
                        segment = currentSegment,
                        kantarStats = it,
                        playbackData = playbackData,
                    )
                }
            }
        } catch (e: IndexOutOfBoundsException) {
            // The current program stays as it was, and the message carries the three timings for
            // diagnosis.
            Logger.report(
                NonFatal(
                    cause = e,
                    key = """
                    Couldn't find the currently playing program for ${playbackData.id}. Cannot track live programs correctly when this happens.
                    windowStartTime=$windowStartTime, seekTime=$seekTime, duration=$duration
                    The current program being tracked might not be correct: $lastProgram
                """.trimIndent(),
                ),
            )
        }
    }
}
