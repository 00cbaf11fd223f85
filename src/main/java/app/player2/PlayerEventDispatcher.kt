/*
 * Turns an ExoPlayer's callbacks into updates on a MutablePlayerFlow and starts the side trackers
 * that depend on playback. The init block watches the ready flow and keeps one live-program
 * updater job running for live channels. Two inner listeners are registered with the player: one
 * handles load errors and suppression changes, the other forwards timeline, track, state, cue and
 * position events into the flow. On the first track change, the listener fetches the stored
 * subtitle choice and applies it through the track selector on the main thread. seekInstant is
 * shared state that the next timeline change consumes.
 */
package app.player2

import androidx.media3.common.AudioAttributes
import androidx.media3.common.C
import androidx.media3.common.Format
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.Metadata
import androidx.media3.common.PlaybackException
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.media3.common.Timeline
import androidx.media3.common.TrackGroup
import androidx.media3.common.TrackSelectionOverride
import androidx.media3.common.TrackSelectionParameters
import androidx.media3.common.Tracks
import androidx.media3.common.VideoSize
import androidx.media3.common.text.Cue
import androidx.media3.common.text.CueGroup
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.exoplayer.source.LoadEventInfo
import androidx.media3.exoplayer.source.MediaLoadData
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import app.player.PlayerRepository
import app.player.PlayerSeekChange
import app.player2.SelectedTrack
import app.preferences2.FeatureFlagProvider
import epg.ToggleState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger
import no.renrolor.tv.core.common.logging.NonFatal
import no.renrolor.tv.core.common.model.StreamType
import no.renrolor.tv.library.player.PlaybackData
import no.renrolor.tv.library.player.PlaybackItem
import java.io.IOException
import java.time.Instant
import logging.reportNonFatal
import playerlog.PlayerEventLogger

/**
 * Owns the state shared by both inner listeners (seekInstant, playbackStateJob), so they must be
 * created from the same dispatcher instance that the rest of the player uses.
 */
@UnstableApi
class PlayerEventDispatcher(
  private val coroutineScope: CoroutineScope,
  private val mutablePlayerFlow: MutablePlayerFlow,
  val featureFlags: FeatureFlagProvider,
  playerFlowProvider: PlayerFlowProvider,
  val trackSelector: DefaultTrackSelector,
  private val liveProgramUpdater: LiveProgramUpdater,
  private val mediaPlaybackTracker: PlaybackTrackerController,
  private val subtitlesEnabled: Boolean,
  val subtitleHelper: PlayerRepository,
  val subtitleTracker: PlayerEventLogger,
) {
  /** The progress of the item playing, fed by PlayerEventPoller. */
  val progress = PlaybackProgress(mutablePlayerFlow)

  private var mediaItemJob: Job? = null
  /**
   * Holds the coroutine that runs the playback tracker, which is launched on the first STATE_READY
   * seen by a PlaybackEventsDispatcher.
   */
  private var playbackStateJob: Job? = null
  /**
   * Pending seek target that the next onTimelineChanged applies and then clears to null, so it
   * takes effect once, when the player has a timeline to seek within.
   */
  var seekInstant: Instant? = null

  init {
    // Each PlaybackData emission cancels the current updater job before deciding whether to start
    // a new one, so this path keeps at most one updater running; other emission types leave the
    // running job alone.
    playerFlowProvider.readyFlow()
      .onEach {
        if (it is PlaybackData) {
          liveProgramUpdater.job?.cancel()
          // Only live streams that are channels get an updater; for example, on-demand
          // PlaybackData cancels the old job and starts nothing.
          if (it.streamType == StreamType.LIVE && it.isChannel)
            liveProgramUpdater.job = coroutineScope.launch {
              // The updater follows the channel's EPG and the player's position for as long as
              // the job runs.
              startTracking(it, liveProgramUpdater)
            }
        }

      }.launchIn(coroutineScope)
  }

  inner class AnalyticsEventsDispatcher(private val player: ExoPlayer) : AnalyticsListener {
    override fun onLoadError(
      eventTime: AnalyticsListener.EventTime,
      loadEventInfo: LoadEventInfo,
      mediaLoadData: MediaLoadData,
      error: IOException,
      wasCanceled: Boolean
    ) {
      // A failed text-track load is also flagged to the flow, while load errors of every track
      // type are reported as non-fatal below.
      if (mediaLoadData.trackType == C.TRACK_TYPE_TEXT) {
        mutablePlayerFlow.onSubtitleLoadError()
      }
      Logger.report(NonFatal("Player load error: Cannot load media", "${loadEventInfo.loadTaskId} headers: ${loadEventInfo.dataSpec}", error))
    }

    override fun onPlaybackSuppressionReasonChanged(
      eventTime: AnalyticsListener.EventTime,
      playbackSuppressionReason: Int
    ) {
      // The reason value itself is not passed on; the whole playback state is recomputed from the
      // player instead.
      mutablePlayerFlow.setState(player.toPlaybackState())
    }

  }

  /**
   * firstTracksChange and firstReady belong to each listener instance, so the one-time subtitle
   * setup and tracker start happen once per instance.
   */
  inner class PlaybackEventsDispatcher(private val player: ExoPlayer) : Player.Listener {
    private var firstTracksChange = true
    private var firstReady = true
    override fun onEvents(player: Player, events: Player.Events) = Unit
    override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {
      mutablePlayerFlow.setPlaybackSpeed(playbackParameters.speed)
    }

    override fun onAvailableCommandsChanged(availableCommands: Player.Commands) = Unit
    override fun onMetadata(metadata: Metadata) = Unit
    override fun onIsLoadingChanged(isLoading: Boolean) = Unit
    override fun onLoadingChanged(isLoading: Boolean) = Unit
    /**
     * The pending seek is applied first, so the duration, position and live edge read below
     * reflect the seek target.
     */
    override fun onTimelineChanged(timeline: Timeline, reason: Int) {
      seekInstant?.let {
        player.seekToInstant(it)
        seekInstant = null
      }

      val duration = player.duration
      mutablePlayerFlow.setDuration(duration)
      mutablePlayerFlow.setPosition(player.currentPosition)
      mutablePlayerFlow.setLiveEdge(player.getPeriodStartMillis())
    }

    override fun onRepeatModeChanged(repeatMode: Int) = Unit

    override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) = Unit
    override fun onSkipSilenceEnabledChanged(skipSilenceEnabled: Boolean) = Unit
    override fun onAudioSessionIdChanged(audioSessionId: Int) = Unit
    override fun onAudioAttributesChanged(audioAttributes: AudioAttributes) = Unit
    override fun onVolumeChanged(volume: Float) {
      // A volume change re-evaluates audio focus in the same way that the play-when-ready and
      // playback-state callbacks do.
      player.updateAudioFocus()
    }

    override fun onSurfaceSizeChanged(width: Int, height: Int) = Unit
    /**
     * On a switch to a new item, the tracker counters are reset and the volume and state are
     * republished for the new item.
     */
    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
      mediaPlaybackTracker.reporter.resetTrackers()
      mutablePlayerFlow.setVolume(player)
      mutablePlayerFlow.setState(player.toPlaybackState())
    }

    override fun onTrackSelectionParametersChanged(parameters: TrackSelectionParameters) = Unit

    /**
     * Lists every text track in every text group with its selected flag; groups of other types
     * contribute nothing. For example, a group with three subtitle formats, one of them without a
     * label, yields two entries after the filter.
     */
    override fun onTracksChanged(tracks: Tracks) {
      // Update selected tracks
      val selectedTracks = tracks.groups.flatMap { group ->
        if (group.mediaTrackGroup.type == C.TRACK_TYPE_TEXT) {
          (0 until group.length).map { index ->
            SelectedTrack(
              track = group.mediaTrackGroup.getFormat(index),
              isSelected = group.isTrackSelected(index)
            )
          }
        } else {
          emptyList()
        }
      }
        .filter {
          // Unlabeled tracks are reported and dropped because the label is what the subtitle
          // choice is matched by, both in fetchStreams and in the lookup below.
          val label = it.track.label
          if (label == null) {
            reportNonFatal(
              "Found text track without a label",
              "URI=${player.currentMediaItem?.localConfiguration?.uri}, track = ${it.track}",
              null
            )
          }
          label != null
        }

      // Only the first track change per listener applies the stored subtitle choice; later changes
      // just republish the list.
      if (firstTracksChange) {
        firstTracksChange = false
        if (subtitlesEnabled) {
          val isLive = player.isCurrentMediaItemLive
          // When there is no current item or no tag, the program id passed to fetchStreams is an
          // empty string.
          val programId = (player.currentMediaItem?.localConfiguration?.tag as PlaybackItem?)?.contentId ?: ""
          // The fetch runs off the callback, then hops to Main before touching the player and the
          // selector; its result can therefore arrive after the list below has already been
          // published.
          coroutineScope.launch {
            val state = subtitleHelper.fetchStreams(isLive, programId, selectedTracks)
            withContext(Dispatchers.Main) {
              (player.trackSelector as? DefaultTrackSelector)?.let { selector ->
                when (state) {
                  is ToggleState.On -> {
                    // Matches the stored label against the formats of the current text tracks; if
                    // tracks can't be read, format is null and the selector is left unchanged.
                    val format: Format? = if (player.isCommandAvailable(Player.COMMAND_GET_TRACKS)) {
                      player.currentTracks
                        .groups
                        .flatMap { group ->
                          if (group.mediaTrackGroup.type == C.TRACK_TYPE_TEXT) {
                            (0 until group.length).map { index ->
                              group.getTrackFormat(index)
                            }
                          } else emptyList()
                        }
                        .find { it.label == state.label }
                    } else null
                    format?.let {
                      // findTrackGroup supplies the group and the in-group index that the override
                      // needs.
                      player.findTrackGroup(format)?.let { pairData ->
                        val group: TrackGroup = pairData.first
                        val index: Int = pairData.second
                        // Enable text tracks and force the matching subtitle track
                        selector.setParameters(
                          selector.parameters.buildUpon()
                            .setTrackTypeDisabled(C.TRACK_TYPE_TEXT, false)
                            .setOverrideForType(TrackSelectionOverride(group, index))
                            .build()
                        )
                      }
                    }
                  }

                  is ToggleState.Off -> {
                    // Off disables the text track type as a whole rather than clearing a single
                    // override.
                    selector.setParameters(
                      selector.parameters.buildUpon()
                        .setTrackTypeDisabled(C.TRACK_TYPE_TEXT, true)
                        .build()
                    )
                  }

                  is ToggleState.NotSet -> Unit
                }
              }
            }
          }
        }
      }
      // Published on every track change, including the first one, before any asynchronous subtitle
      // choice is applied.
      mutablePlayerFlow.setEpgEntries(selectedTracks)
      // The selected text track is the subtitle choice, so that choosing "off" after it is a change.
      selectedTracks.firstOrNull { it.isSelected }?.track?.label?.let { (mutablePlayerFlow as PlayerCommands).selectSubtitle(it) }
    }

    override fun onVideoSizeChanged(videoSize: VideoSize) = Unit
    override fun onPlaybackStateChanged(state: Int) {
      // The tracker starts only on the first STATE_READY; audio focus and the published state are
      // refreshed on every state change.
      if (state == Player.STATE_READY && firstReady) {
        playbackStateJob = coroutineScope.launch {
          mediaPlaybackTracker.startTracking(player)
        }
        firstReady = false
      }
      player.updateAudioFocus()
      mutablePlayerFlow.setState(player.toPlaybackState())
    }

    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) = Unit
    override fun onIsPlayingChanged(isPlaying: Boolean) = Unit
    override fun onPlaybackSuppressionReasonChanged(playbackSuppressionReason: Int) = Unit
    override fun onPlayerErrorChanged(error: PlaybackException?) = Unit
    override fun onPlayerError(error: PlaybackException) = Unit
    /**
     * Play/pause changes affect both audio focus and the published state, so both are refreshed
     * here.
     */
    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
      player.updateAudioFocus()
      mutablePlayerFlow.setState(player.toPlaybackState())
    }

    override fun onPositionDiscontinuity(reason: Int) = Unit
    override fun onRenderedFirstFrame() {
      mutablePlayerFlow.onRenderedFirstFrame()
    }

    override fun onPlaylistMetadataChanged(mediaMetadata: MediaMetadata) = Unit
    override fun onCues(cues: MutableList<Cue>) = Unit
    /**
     * Only the CueGroup overload forwards cues; the list overload above is a no-op.
     */
    override fun onCues(cueGroup: CueGroup) {
      mutablePlayerFlow.setTracks(cueGroup.cues)
    }

    /**
     * Besides the new position, a PlayerSeekChange records the old and new positions together with
     * the reason for the jump.
     */
    override fun onPositionDiscontinuity(
      oldPosition: Player.PositionInfo,
      newPosition: Player.PositionInfo,
      reason: Int
    ) {
      mutablePlayerFlow.setPosition(newPosition.positionMs)
      mutablePlayerFlow.setProgram(
        PlayerSeekChange(
          reason = reason,
          oldPositionMs = oldPosition.positionMs,
          newPositionMs = newPosition.positionMs,
        )
      )
    }

    override fun onMediaMetadataChanged(mediaMetadata: MediaMetadata) = Unit
  }
}
