/*
 * Waits for an on-demand player to start playing, then lets OnDemandPlaybackTracker send its start
 * event. On each playback-state or play-when-ready change it calls startIfPlaying with the
 * player's combined state. It removes itself once that returns true, and
 * OnDemandPlaybackTracker.stop also removes it if playback never started. Every other callback is
 * an explicit no-op.
 */
package app.player2

import androidx.media3.common.AudioAttributes
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.Metadata
import androidx.media3.common.PlaybackException
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.media3.common.Timeline
import androidx.media3.common.TrackSelectionParameters
import androidx.media3.common.Tracks
import androidx.media3.common.VideoSize
import androidx.media3.common.text.Cue
import androidx.media3.common.text.CueGroup

/**
 * Reaches the player only through tracker.player, so it inspects the same player the tracker
 * reports on.
 */
class ReadyListener(private val tracker: OnDemandPlaybackTracker) : Player.Listener {

    /**
     * For example, BUFFERING to READY with play-when-ready set maps to STATE_PLAYING, so the start
     * is sent and this listener detaches.
     */
    override fun onPlaybackStateChanged(playbackState: Int) {
        if (tracker.startIfPlaying(tracker.player.toPlaybackState())) {
            tracker.player.removeListener(this)
        }
    }

    /**
     * Needed because resuming a paused, already ready player changes only play-when-ready, and the
     * state callback would not fire.
     */
    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
        if (tracker.startIfPlaying(tracker.player.toPlaybackState())) {
            tracker.player.removeListener(this)
        }
    }

    /**
     * These overrides do the same as Player.Listener's empty defaults; seeks and other events
     * before playback starts are not reported.
     */
    override fun onPositionDiscontinuity(oldPosition: Player.PositionInfo, newPosition: Player.PositionInfo, reason: Int) = Unit

    override fun onAudioAttributesChanged(audioAttributes: AudioAttributes) = Unit

    override fun onAudioSessionIdChanged(audioSessionId: Int) = Unit

    override fun onAvailableCommandsChanged(availableCommands: Player.Commands) = Unit

    override fun onCues(cues: List<Cue>) = Unit

    override fun onEvents(player: Player, events: Player.Events) = Unit

    override fun onIsLoadingChanged(isLoading: Boolean) = Unit

    override fun onIsPlayingChanged(isPlaying: Boolean) = Unit

    override fun onLoadingChanged(isLoading: Boolean) = Unit

    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) = Unit

    override fun onMediaMetadataChanged(mediaMetadata: MediaMetadata) = Unit

    override fun onMetadata(metadata: Metadata) = Unit

    override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) = Unit

    override fun onPlaybackSuppressionReasonChanged(playbackSuppressionReason: Int) = Unit

    /**
     * An error does not remove this listener; it stays until playback starts or the tracker's stop
     * runs.
     */
    override fun onPlayerError(error: PlaybackException) = Unit

    override fun onPlayerErrorChanged(error: PlaybackException?) = Unit

    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) = Unit

    override fun onPlaylistMetadataChanged(mediaMetadata: MediaMetadata) = Unit

    override fun onPositionDiscontinuity(reason: Int) = Unit

    override fun onRenderedFirstFrame() = Unit

    override fun onRepeatModeChanged(repeatMode: Int) = Unit

    override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) = Unit

    override fun onSkipSilenceEnabledChanged(skipSilenceEnabled: Boolean) = Unit

    override fun onSurfaceSizeChanged(width: Int, height: Int) = Unit

    override fun onTimelineChanged(timeline: Timeline, reason: Int) = Unit

    override fun onTrackSelectionParametersChanged(parameters: TrackSelectionParameters) = Unit

    override fun onTracksChanged(tracks: Tracks) = Unit

    override fun onVideoSizeChanged(videoSize: VideoSize) = Unit

    override fun onVolumeChanged(volume: Float) = Unit

    override fun onCues(cueGroup: CueGroup) = Unit

}
