package app.player2

import androidx.media3.common.C
import androidx.media3.common.Player
import androidx.media3.common.TrackGroup
import androidx.media3.common.TrackSelectionOverride
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import app.common.collectAfterMillis
import app.preferences2.FeatureFlagKey
import app.media.events.PlaybackStatsSource
import flow.collectIn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.math.max
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds

/**
 * Periodically polls the player for dynamic state (position, stats, track info) and
 * pushes it to [MutablePlayerFlow] and [PlayerEventDispatcher], and applies the
 * requests published by [MutablePlayerFlow] to the player.
 */
internal class PlayerEventPoller(
    private val statsSource: PlaybackStatsSource,
    private val state: MutablePlayerFlow,
    private val session: PlayerEventDispatcher,
    private val player: ExoPlayer,
) {
    fun start(scope: CoroutineScope) {
        scope.launch {
            100.milliseconds.collectAfterMillis {
                // todo: move this elsewhere?
                val maxDur = player.duration.takeIf { it != C.TIME_UNSET }
                // The progress bound is only moved once a real duration is known, so TIME_UNSET
                // never reaches seekTo.
                if (maxDur != null) session.progress.seekTo(maxDur)
                // Player.duration is C.TIME_UNSET, a negative value, until the duration is known.
                // The max keeps the upper bound at least 1, so with an unknown duration a position
                // of 0 or 1 still passes but 5000 is skipped.
                if (player.currentPosition <= max(1L, player.duration))
                    session.progress.position = player.currentPosition
                state.totalPlayingTime = statsSource.current()?.stateDurationsMs?.get(3) ?: 0L
                state.volume = player.volume
                state.totalPlayingTime = statsSource.current()?.stateDurationsMs?.get(3) ?: 0L
            }
        }

        // This slower loop updates the UI state once a second. The 100 ms loop above feeds the
        // session's progress.
        scope.launch {
            1.seconds.collectAfterMillis {
                // The same bound is used for both position and duration, so an unknown duration
                // only lets values of 0 or 1 through.
                val max = max(1L, player.duration)
                if (player.currentPosition <= max) state.position = player.currentPosition
                if (player.contentDuration <= max) state.duration = player.contentDuration
            }
        }

        // The debug message is rebuilt every second from the live player and stats, so it always
        // reflects current values.
        scope.launch {
            1.seconds.collectAfterMillis {
                val message = state.durationFlow.value
                val features = session.featureFlags

                val controllerInfo = "playWhenReady:${player.playWhenReady}" +

                        " playbackState:${when (player.playbackState) {
                            Player.STATE_BUFFERING -> "buffering"
                            Player.STATE_ENDED -> "ended"
                            Player.STATE_IDLE -> "idle"
                            Player.STATE_READY -> "ready"
                            else -> "unknown"
                        }}" +

                        " window:" + player.currentMediaItemIndex

                val videoInfo = "bitrate:${player.videoFormat?.bitrate} fps:${player.videoFormat?.frameRate} dropped frames:${statsSource.current()?.droppedFrames ?: 0L}"

                val v = player.videoFormat
                val videoFormat =
                    (if (v != null)
                        "${v.sampleMimeType}(id:${v.id} r:${v.width}x${v.height}) transfer:${v.colorInfo?.toLogString()}"
                    else "") + " " + player.videoDecoderCounters.formatBufferDebug()

                val a = player.audioFormat
                val audioFormat =
                    if (a != null)
                        "${a.sampleMimeType} (id: ${a.id} hz: ${a.sampleRate} ch: ${a.channelCount} ${player.audioDecoderCounters.formatBufferDebug()})" else ""

                val currentPlayback =
                    "Timestamp: ${player.currentPosition}${'$'}${'$'} Total play time: ${statsSource.current()?.stateDurationsMs?.get(3) ?: 0L}${'$'}${'$'}"
                val renderMessage = "Rendering to: $message"
                val tunnelingMessage =
                    "Tunneling: player=${player.isTunnelingEnabled} flag=${features.isEnabled(FeatureFlagKey.TUNNELING)}"
                val forceAsyncMessage =
                    "forceEnableMediaCodecAsynchronousQueueing: ${features.isEnabled(FeatureFlagKey.MEDIA_CODEC_ASYNC_QUEUEING)}"


                val url = "url: ${player.currentMediaItem?.localConfiguration?.uri}"

                // Video or audio lines become empty strings when no format is present. The blank
                // filter drops them so the message has no empty rows.
                state.message = listOfNotNull(
                    controllerInfo,
                    videoInfo,
                    videoFormat,
                    audioFormat,
                    currentPlayback,
                    renderMessage,
                    tunnelingMessage,
                    forceAsyncMessage,
                    url
                )
                    .filter { it.isNotBlank() }
                    .joinToString(
                        "\n"
                    )
            }
        }

        // Each request stream is collected in the given scope, so requests stop being applied when
        // that scope is cancelled.
        state.seekRequests.collectIn(scope) { player.seekTo(it) }
        state.playWhenReadyFlow().collectIn(scope) { player.playWhenReady = it }
        state.speedRequests.collectIn(scope) { player.setPlaybackSpeed(it) }
        state.repeatModeRequests.collectIn(scope) { player.setRepeatMode(it) }
        state.rewindRequests.collectIn(scope) {
            // Rewinding is clamped at the start. For example, position 3000 with a rewind of 10000
            // seeks to 0, not to -7000.
            player.seekTo((player.currentPosition - it).coerceAtLeast(0L))
        }
        state.fastForwardRequests.collectIn(scope) {
            val target = player.currentPosition + it
            player.seekTo(if (player.duration == C.TIME_UNSET) target else target.coerceAtMost(player.duration))
        }
        state.volumeRequests.collectIn(scope) { player.setVolume(it) }

        state.trackSelections.collectIn(scope) { track ->
            val selector = player.trackSelector as? DefaultTrackSelector
            var group: TrackGroup? = null
            if (selector != null) {
                val found = player.findTrackGroup(track)
                if (found != null) {
                    group = found.first
                    val index = found.second
                    val builder = selector.parameters.buildUpon()
                    // The type is re-enabled first because disabledTrackTypes may have switched it
                    // off. Otherwise the override would have no visible effect.
                    builder.setTrackTypeDisabled(group.type, false)
                    // replaces any existing override for this track type
                    builder.setOverrideForType(TrackSelectionOverride(group, index))
                    selector.setParameters(builder.build())
                }
            }
            // group is non-null only when the selector is a DefaultTrackSelector and the track was
            // found. So subtitles are reported only after an override was actually applied.
            if (group != null && group.type == C.TRACK_TYPE_TEXT) {
                session.subtitleTracker.onSubtitleSelected(track.label, player.q())
                // The choice is stored where the next item's first track change reads it (live: the profile's).
                session.subtitleHelper.fetchMetadata(track.label, player.isCurrentMediaItemLive)
            }
        }

        state.disabledTrackTypes.collectIn(scope) { trackType ->
            val selector = session.trackSelector
            val builder = selector.parameters.buildUpon()
            // Disabling keeps any existing overrides in the parameters. A later selection for this
            // type turns it back on.
            builder.setTrackTypeDisabled(trackType, true)
            selector.setParameters(builder.build())
            // Subtitle tracking is notified only for the text type. Disabling audio or video does
            // not reach it.
            if (trackType == C.TRACK_TYPE_TEXT) {
                session.subtitleTracker.onSubtitlesDisabled(player.q())
                session.subtitleHelper.fetchPlaybackState(player.isCurrentMediaItemLive)
            }
        }
    }

}
