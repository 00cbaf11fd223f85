/*
 * Reports on-demand playback to a PlaybackEventTracker by watching a media3 Player. start resets
 * the reporter and detaches any listeners from an earlier start. It then sends a start event at
 * once if the player is already playing; otherwise it registers a ReadyListener that retries
 * startIfPlaying. After that, the inner PlayerListener turns playing, paused and ended states and
 * seeks into reporter calls. Positions go out as whole seconds, and a report is skipped when
 * nullIfSentinel yields null for the player's position.
 */
package app.player2

import androidx.media3.common.Player
import app.player.PlayerSeekChange
import app.player.nullIfSentinel
import app.player2.PlaybackPosition.OnDemand
import kotlin.time.Duration.Companion.milliseconds
import no.renrolor.tv.library.player.PlaybackData
import logging.reportNonFatal

class OnDemandPlaybackTracker(
    private val playbackData: PlaybackData,
    private val snowplowMediaPlaybackTracker: PlaybackEventTracker,
    val player: Player,
) : PlaybackTracker {

    /**
     * One instance is kept so stop can remove the same object that startIfPlaying added.
     */
    private val playerListener = PlayerListener()

    /**
     * Set only while start is waiting for playback to begin; stop removes and clears it.
     */
    private var readyListener: Player.Listener? = null

    override suspend fun start() {
        snowplowMediaPlaybackTracker.resetTrackers()

        stop()

        if (!startIfPlaying(player.toPlaybackState())) {
            val listener = ReadyListener(this)
            readyListener = listener
            player.addListener(listener)
        }
    }

    /**
     * Returns true only when the state is STATE_PLAYING and the position is usable. It then sends
     * the start event and attaches playerListener, and ReadyListener removes itself on that
     * result. Seconds are truncated: 65_900 ms is reported as 65.
     */
    fun startIfPlaying(state: PlaybackState): Boolean {
        // Wait for player to be ready && playing.
        if (state == PlaybackState.STATE_PLAYING) {
            player.currentPosition.nullIfSentinel()?.let { playerTime ->
                snowplowMediaPlaybackTracker.startUnsafe(
                    id = playbackData.id,
                    currentPositionMs = playerTime.milliseconds.inWholeSeconds,
                    autoplay = playbackData.analyticsData.isAutoplay,
                    playerPositionState = onDemandPosition("startTracking - Start"),
                    from = playbackData.statistics.snowplowSource,
                    isLive = playbackData.isLive2vod,
                    contentId = null, unknownContentType = false,
                )
                // Attached only after the start event, so pause, end and seek reports follow a
                // start.
                player.addListener(playerListener)
                return true
            }
        }
        // Idle, buffering, paused or ended states, or an unusable position, leave tracking not
        // started.
        return false
    }

    override fun stop() {
        player.removeListener(playerListener)
        readyListener?.let { player.removeListener(it) }
        readyListener = null
    }

    /**
     * Sends a complete event for the current position; listeners stay attached until stop.
     */
    override fun onNavigateToNewContent() {
        player.currentPosition.nullIfSentinel()?.let { seconds ->
            snowplowMediaPlaybackTracker.completePlayback(
                endPositionMs = seconds.milliseconds.inWholeSeconds,
                playerPositionState = onDemandPosition("onNavigateToNewContent"),
            )
        }
    }

    override fun close() {
        player.currentPosition.nullIfSentinel()?.let { seconds ->
            snowplowMediaPlaybackTracker.exitPlayback(
                endPositionMs = seconds.milliseconds.inWholeSeconds,
                playerPositionState = onDemandPosition("close"),
            )
        }
    }

    /**
     * Passes the raw millisecond position, unconverted, with a breadcrumb naming the caller and no
     * seek change.
     */
    private fun onDemandPosition(breadcrumb: String) = OnDemand(
        breadcrumb = breadcrumb,
        playerTimeMs = player.currentPosition,
        seekChange = null,
    )

    private inner class PlayerListener : Player.Listener {

        override fun onPositionDiscontinuity(
            oldPosition: Player.PositionInfo,
            newPosition: Player.PositionInfo,
            reason: Int,
        ) {
            // Only seek discontinuities are reported; any other reason is logged as non-fatal and
            // dropped.
            if (reason != Player.DISCONTINUITY_REASON_SEEK) {
                reportNonFatal("On demand tracker got a discontinuity that wasn't SEEK", reason.toString())
                return
            }
            // The seek closes the segment at the old position and opens one at the new: a jump
            // from 120_500 ms to 30_000 ms reports end 120 and start 30.
            snowplowMediaPlaybackTracker.sendSeekProgress(
                endPositionMs = oldPosition.positionMs.milliseconds.inWholeSeconds,
                startPositionMs = newPosition.positionMs.milliseconds.inWholeSeconds,
                playerPositionState = OnDemand(
                    breadcrumb = "listenToPlayerSeeks",
                    playerTimeMs = player.currentPosition,
                    seekChange = PlayerSeekChange(
                        reason = reason,
                        oldPositionMs = oldPosition.positionMs,
                        newPositionMs = newPosition.positionMs,
                    ),
                ),
            )
        }

        // Buffering and idle send nothing; each return to STATE_PLAYING, such as resuming after a
        // pause, sends another start event.
        private fun onPlaybackStateChange(state: PlaybackState) {
            player.currentPosition.nullIfSentinel()?.let { playerTime ->
                val currentSeconds = playerTime.milliseconds.inWholeSeconds
                when (state) {
                    PlaybackState.STATE_PLAYING -> {
                        snowplowMediaPlaybackTracker.startUnsafe(
                            id = playbackData.id,
                            currentPositionMs = currentSeconds,
                            playerPositionState = onDemandPosition("listenToPlaybackState - STATE_PLAYING"),
                            from = playbackData.statistics.snowplowSource,
                            isLive = playbackData.isLive2vod,
                            autoplay = playbackData.analyticsData.isAutoplay, contentId = null, unknownContentType = false,
                        )
                    }

                    PlaybackState.STATE_PAUSED -> snowplowMediaPlaybackTracker.pauseOrStopEvent(
                        endPositionMs = currentSeconds,
                        playerPositionState = onDemandPosition("listenToPlaybackState - STATE_PAUSED"),
                    )

                    PlaybackState.STATE_ENDED -> snowplowMediaPlaybackTracker.completePlayback(
                        endPositionMs = currentSeconds,
                        playerPositionState = onDemandPosition("listenToPlaybackState - STATE_ENDED"),
                    )

                    else -> Unit
                }
            }
        }

        override fun onPlaybackStateChanged(playbackState: Int) {
            // Both callbacks re-read the player rather than the argument, because toPlaybackState
            // combines playbackState with isPlaying; pressing play or pause changes only
            // play-when-ready while the state stays READY.
            onPlaybackStateChange(player.toPlaybackState())
        }

        override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
            onPlaybackStateChange(player.toPlaybackState())
        }
    }
}
