/*
 * Drives the Chromecast controller screen by mirroring the receiver's RemoteMediaClient into
 * uiState and sending user actions back as play, pause, mute and seek requests. Session events,
 * status and metadata callbacks, and a once-a-second progress listener all push new state. While
 * the user drags the seek bar the progress listener is removed so it cannot overwrite the dragged
 * fraction, and a seek result callback adds it again. Callbacks and listeners are registered in
 * startPositionUpdates and released in stopPositionUpdates and onCleared.
 */
package app.chromecast.controller

import android.content.res.Resources
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import epg.ChannelNumber
import app.cast.CastSessionListener as SessionListener
import app.common.ImageSelector
import app.epg.LiveEpgProgramItemUiModel
import app.player.PlayerRepository
import app.player2.PlayerSettingCategoryUiModel
import app.player2.PlayerSettingsUiModel
import app.subtitles.subtitleOptions
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.MediaSeekOptions
import com.google.android.gms.cast.MediaTrack
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import com.google.android.gms.common.api.Result
import com.google.android.gms.common.api.ResultCallback
import kotlinx.collections.immutable.mutate
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import no.renrolor.tv.library.chromecast.ChromecastPlayer
import org.json.JSONObject
import timber.log.Timber
import icons.AppIcons
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds
import kotlin.time.DurationUnit

/**
 * chromecastPlayer and uiState are internal so PositionListener can read the playhead and write
 * progress into the same state.
 */
class ChromecastControllerViewModelPortable(
    internal val chromecastPlayer: ChromecastPlayer,
    internal val subtitleHelper: PlayerRepository,
    private val resources: Resources,
) : ViewModel() {
    /**
     * Every writer uses update with copy, so each one changes only its own fields and leaves the
     * fields of the others intact.
     */
    internal val uiState = MutableStateFlow(ChromecastControllerUiModel.EMPTY)
    val uiStateFlow = uiState.asStateFlow()

    /**
     * With no replay and one buffered slot dropping the oldest, tryEmit never fails and at most
     * one pending refresh request is kept when several arrive before collection.
     */
    private val refreshTrigger = MutableSharedFlow<Unit>(0, 1, BufferOverflow.DROP_OLDEST)
    val refreshFlow = refreshTrigger.asSharedFlow()

    /**
     * A single instance is reused so that removeProgressListener in stopPositionUpdates and
     * onSeekBarValueChange can detach the same object that was added.
     */
    private val progressListener: RemoteMediaClient.ProgressListener =
        PositionListener(
            viewModel = this,
        )

    /**
     * Both status and metadata changes rebuild the media fields; nothing happens when no remote
     * client is available at that moment.
     */
    private val castListener: RemoteMediaClient.Callback =
        object : RemoteMediaClient.Callback() {
            override fun onStatusUpdated() {
                val remoteMediaClient = chromecastPlayer.getRemoteMediaClient()
                if (remoteMediaClient != null) {
                    updateFromMedia(remoteMediaClient)
                }
            }

            override fun onMetadataUpdated() {
                val remoteMediaClient = chromecastPlayer.getRemoteMediaClient()
                if (remoteMediaClient != null) {
                    updateFromMedia(remoteMediaClient)
                }
            }
        }

    /**
     * Assigned in init and kept so onCleared can remove the same object from sessionListeners.
     */
    private lateinit var sessionListener: SessionListener

    init {
        sessionListener =
            object : SessionListener {
                // A new session gets listeners first, then an immediate state fill so the screen
                // need not wait for the first callback.
                override fun onSessionStarted() {
                    startPositionUpdates()

                    val remoteMediaClient = chromecastPlayer.getRemoteMediaClient()
                    if (remoteMediaClient != null) {
                        updateFromMedia(remoteMediaClient)
                    }
                }

                override fun onSessionResumed() {
                    startPositionUpdates()
                }

                override fun onSessionEnded() {
                    stopPositionUpdates()
                }

                override fun onError(e: Exception) {
                    // Not used
                }
            }

        chromecastPlayer.sessionListeners.add(sessionListener)

        // Covers a session that already exists when the view model is created, since the session
        // listener only reacts to later events.
        val remoteMediaClient = chromecastPlayer.getRemoteMediaClient()
        if (remoteMediaClient != null) {
            updateFromMedia(remoteMediaClient)
            startPositionUpdates()
        }
    }

    /**
     * Rebuilds media identity, title, device name, playing flag, images and subtitle options; time
     * texts and seek bar fields are left for PositionListener.
     */
    fun updateFromMedia(remoteMediaClient: RemoteMediaClient) {
        val mediaId = remoteMediaClient.mediaStatus?.mediaInfo?.contentId ?: ""
        val title = remoteMediaClient.mediaInfo?.metadata?.getString(MediaMetadata.KEY_TITLE) ?: ""
        val subtitle = remoteMediaClient.mediaInfo?.metadata?.getString(MediaMetadata.KEY_SUBTITLE)
        val castDeviceName =
            chromecastPlayer.getSessionManager()
                ?.currentCastSession
                ?.castDevice
                ?.friendlyName
        // Comparing with true turns a missing customData or key into false, so only media flagged
        // as a channel shows the EPG.
        val hasEpgGuide =
            remoteMediaClient
                .mediaStatus
                ?.mediaInfo
                ?.customData
                ?.optBoolean("isChannel") == true
        val channelIcon = ChannelNumber.iconRes(mediaId, false)
        // Channel media without a resolvable logo falls back to the title and subtitle text.
        val toolbarTitle =
            if (hasEpgGuide && channelIcon != null) {
                ChromecastControllerUiModel.ToolbarTitle.Logo(channelIcon)
            } else {
                ChromecastControllerUiModel.ToolbarTitle.Text(title, subtitle)
            }

        uiState.update { state ->
            val isPlaying = remoteMediaClient.isPlaying
            // Each receiver image becomes an ImageSelector.Image of its URL and width; with no
            // metadata or images the list is empty.
            val images =
                remoteMediaClient.mediaInfo?.metadata?.images?.let { webImages ->
                    persistentListOf<ImageSelector.Image>().mutate { list ->
                        webImages.forEach { list.add(ImageSelector.Image(it.url.toString(), it.width)) }
                    }
                } ?: persistentListOf()
            // The callback given to subtitleOptions launches fetchPlaybackState in viewModelScope,
            // passing whether the stream is live.
            val options =
                subtitleOptions {
                    viewModelScope.launch {
                        subtitleHelper.fetchPlaybackState(remoteMediaClient.isLiveStream)
                    }
                }

            state.copy(
                mediaId = mediaId,
                toolbarTitle = toolbarTitle,
                castDeviceName = castDeviceName,
                isPlaying = isPlaying,
                showEpg = hasEpgGuide,
                images = images,
                subtitleSettings =
                    PlayerSettingsUiModel(
                        settings =
                            persistentListOf(
                                PlayerSettingCategoryUiModel(
                                    titleRes = R.string.module_player_subtitles,
                                    icon = AppIcons.SubtitleSettings,
                                    onSelected = {},
                                    isSelected = true,
                                    optionsMobile = options,
                                ),
                            ),
                        optionsTv = options,
                    ),
            )
        }
    }

    /**
     * With no cast session, or a session that is not yet controllable, refreshFlow gets a signal
     * for its collector; only a ready session restarts position updates.
     */
    fun onCastClicked() {
        val sessionManager = chromecastPlayer.getSessionManager()
        val currentCastSession = sessionManager?.currentCastSession
        if (currentCastSession == null) {
            refreshTrigger.tryEmit(Unit)
            return
        }

        val remoteMediaClient = chromecastPlayer.getRemoteMediaClient()
        val isReadyToControl =
            remoteMediaClient != null &&
                chromecastPlayer.hasConnectedSession() &&
                currentCastSession.castDevice != null

        if (isReadyToControl) {
            startPositionUpdates()
        } else {
            refreshTrigger.tryEmit(Unit)
        }
    }

    /**
     * The flag is flipped at once from the client's current state, before the request is sent, so
     * the button reacts without waiting for the next status callback.
     */
    fun onPlayPauseButtonClick() {
        val castRemoteMediaClient = chromecastPlayer.getRemoteMediaClient()
        if (castRemoteMediaClient != null) {
            uiState.update { state ->
                state.copy(
                    isPlaying = !castRemoteMediaClient.isPlaying,
                )
            }

            // isPlaying is read again here, still the value from before the request, so a playing
            // stream is paused and any other state is told to play.
            if (castRemoteMediaClient.isPlaying) {
                castRemoteMediaClient.pause()
            } else {
                castRemoteMediaClient.play()
            }
        }
    }

    /**
     * The mute state is written to uiState only after setMute returns; when the session throws
     * IllegalStateException the state stays as it was and the error is only logged.
     */
    fun toggleMute() {
        val currentCastSession = chromecastPlayer.getSessionManager()?.currentCastSession ?: return
        try {
            val isMuted = currentCastSession.isMute
            val toggledMute = !isMuted
            currentCastSession.setMute(toggledMute)

            uiState.update { state ->
                state.copy(
                    isMuted = toggledMute,
                )
            }
        } catch (e: IllegalStateException) {
            Timber.d(e, "Cast session no longer has a device attached.")
        }
    }

    /**
     * Live streams get a relative offset in whole seconds in custom data for the receiver; other
     * streams get an absolute position, e.g. 60,000 ms plus a 15 s delta seeks to 75,000 ms.
     */
    fun seekRelative(delta: Duration) {
        val remoteMediaClient = chromecastPlayer.getRemoteMediaClient() ?: return
        if (remoteMediaClient.isLiveStream) {
            chromecastPlayer.getRemoteMediaClient()?.seek(
                MediaSeekOptions
                    .Builder()
                    .setCustomData(
                        JSONObject().put(
                            "relativeSeek",
                            delta.toLong(DurationUnit.SECONDS),
                        ),
                    )
                    .build(),
            )
            return
        } else {
            // Duration arithmetic lets a negative delta subtract, e.g. 10,000 ms minus 15 s gives
            // -5,000 ms.
            val newMillis =
                (delta + remoteMediaClient.approximateStreamPosition.milliseconds)

            chromecastPlayer.getRemoteMediaClient()?.seek(
                MediaSeekOptions
                    .Builder()
                    .setPosition(newMillis.inWholeMilliseconds)
                    .build(),
            )
        }
    }

    /**
     * Detaching the progress listener keeps one-second updates from moving the thumb back while
     * the user drags it.
     */
    fun onSeekBarValueChange(fraction: Float) {
        chromecastPlayer.getRemoteMediaClient()?.removeProgressListener(progressListener)

        uiState.update { state ->
            state.copy(
                isSeeking = true,
                seekBarFraction = fraction,
            )
        }
    }

    /**
     * The fraction is scaled to a position in milliseconds: for live streams from the player's
     * duration, otherwise from the stream duration, and 0 when no client is present.
     */
    fun onSeekBarValueChangeFinished(fraction: Float) {
        uiState.update { state ->
            state.copy(
                isSeeking = false,
            )
        }

        val remoteMediaClient = chromecastPlayer.getRemoteMediaClient() ?: return
        val durationMillis =
            (
                chromecastPlayer.getRemoteMediaClient()?.let {
                    if (it.isLiveStream) {
                        chromecastPlayer.getDuration().inWholeMilliseconds
                    } else {
                        it.streamDuration
                    }
                }
                    ?: 0L
            )
        // For example, a 1,800,000 ms stream with fraction 0.5 seeks to 900,000 ms; fractional
        // milliseconds are dropped by toLong.
        val newPosition = (durationMillis * fraction).toLong()

        // The result callback adds the progress listener back, ending the pause that
        // onSeekBarValueChange started.
        remoteMediaClient
            .seek(
                MediaSeekOptions
                    .Builder()
                    .setPosition(newPosition)
                    .build(),
            )
            .setResultCallback(SeekResultCallback(remoteMediaClient, this))
    }

    /**
     * A programme's actual start is sent as epoch milliseconds in custom data, so the receiver
     * seeks by wall-clock time rather than stream position.
     */
    fun onItemClicked(program: LiveEpgProgramItemUiModel) {
        val wallClockMillis: Long = program.actualStartTime.toEpochMilli()
        val remoteMediaClient = chromecastPlayer.getRemoteMediaClient() ?: return
        remoteMediaClient.seek(
            MediaSeekOptions
                .Builder()
                .setCustomData(JSONObject().put("seekToTimestamp", wallClockMillis))
                .build(),
        )
    }

    /**
     * A text track picked on the receiver: its label is kept as the viewer's subtitle choice, as the
     * player keeps a picked track's (linked by the stream being live).
     */
    suspend fun selectSubtitleTrack(track: MediaTrack, remoteMediaClient: RemoteMediaClient) {
        subtitleHelper.fetchMetadata(track.name, remoteMediaClient.isLiveStream)
    }

    /**
     * Both buttons move by SEEK_DURATION, 15 seconds back or forward, through seekRelative.
     */
    fun rewind() = seekRelative(-SEEK_DURATION)

    fun forward() = seekRelative(SEEK_DURATION)

    /**
     * Calling stopPositionUpdates first means repeated calls never leave the callback or progress
     * listener registered twice on the same client.
     */
    fun startPositionUpdates() {
        stopPositionUpdates()
        chromecastPlayer.getRemoteMediaClient()?.registerCallback(castListener)
        chromecastPlayer.getRemoteMediaClient()?.addProgressListener(
            progressListener,
            1.seconds.inWholeMilliseconds,
        )
    }

    /**
     * Each call asks for the current client, so listeners registered on a client that has since
     * gone away are not removed by this call.
     */
    fun stopPositionUpdates() {
        chromecastPlayer.getRemoteMediaClient()?.unregisterCallback(castListener)
        chromecastPlayer.getRemoteMediaClient()?.removeProgressListener(progressListener)
    }

    /**
     * Removing the session listener keeps chromecastPlayer from calling into this view model after
     * it is cleared.
     */
    override fun onCleared() {
        super.onCleared()
        chromecastPlayer.sessionListeners.remove(sessionListener)
        stopPositionUpdates()
    }

    // Resumes progress updates once the seek request has completed.
    private class SeekResultCallback<R : Result>(
        private val remoteClient: RemoteMediaClient,
        private val viewModel: ChromecastControllerViewModelPortable,
    ) : ResultCallback<R> {
        /**
         * The listener is re-added whatever the result, so progress updates return even when the
         * seek fails, using the same one-second interval as startPositionUpdates.
         */
        override fun onResult(result: R) {
            remoteClient.addProgressListener(
                viewModel.progressListener,
                1.seconds.inWholeMilliseconds,
            )
        }
    }

    companion object {
        /**
         * Fixed step for rewind and forward; seekRelative sends it to live streams as 15 whole
         * seconds.
         */
        private val SEEK_DURATION = 15.seconds
    }
}
