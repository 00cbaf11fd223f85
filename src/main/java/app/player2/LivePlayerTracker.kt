/*
 * Tracks analytics for live playback. start collects program changes, each of which sets
 * currentProgram and launches the per-program collectors. close sends an exit event for that
 * program, and createEventData builds the payload every collector attaches to its events.
 */
package app.player2

import app.player.PlaybackSegment
import app.player.PlayerSeekChange
import app.player.nullIfSentinel
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import no.renrolor.tv.library.player.PlaybackData

class LivePlayerTracker(
    val playbackData: PlaybackData,
    val snowplowMediaPlaybackTracker: PlaybackEventTracker,
    val playerFlowProvider: PlayerFlowProvider,
) : PlaybackTracker {

    /**
     * Set by ProgramChangeCollector on each new program; reading it before then throws, which is
     * why close checks isInitialized.
     */
    lateinit var currentProgram: PlaybackSegment

    override suspend fun start() {
        val livePlayer = playerFlowProvider.programFlow()
            .filterNotNull()
            .distinctUntilChanged()

        // Suspends for as long as the program flow runs; distinctUntilChanged keeps a repeated
        // program from resetting the trackers again.
        livePlayer.collect(ProgramChangeCollector(this))
    }

    override fun onNavigateToNewContent() {
        // Not tracked for live playback.
    }

    override fun stop() {
        // Not tracked for live playback.
    }

    override fun close() {
        if (!this::currentProgram.isInitialized) return

        // Both the position and the live offset must be present and non-sentinel, otherwise no
        // exit event is sent.
        val idlePositionMs = playerFlowProvider.positionFlow().value
            ?.nullIfSentinel() ?: return
        val currentPositionMs = playerFlowProvider.liveOffsetFlow().value
            ?.nullIfSentinel() ?: return

        val playbackPosition: Duration = (currentProgram.durationUntil(idlePositionMs, currentPositionMs))
        snowplowMediaPlaybackTracker.exitPlayback(
            playbackPosition.toLong(DurationUnit.SECONDS),
            createEventData("close", null),
        )
    }

    /**
     * Uses the raw flow values, sentinels included, and needs currentProgram to be set.
     */
    fun createEventData(name: String, disc: PlayerSeekChange?): PlaybackPosition.Live =
        PlaybackPosition.Live(
            breadcrumb = name,
            playerTimeMs = playerFlowProvider.positionFlow().value,
            seekChange = disc,
            windowStartTimeMs = playerFlowProvider.liveOffsetFlow().value,
            startEpochMs = currentProgram.startTime.toInstant().toEpochMilli(),
            durationMs = currentProgram.duration.inWholeMilliseconds,
        )
}
