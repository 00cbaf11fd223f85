/*
 * Holds the player's observable state and commands in kotlinx flows. Setters and command methods
 * write into private flows, and the *Flow and get* methods hand them out, some under several names
 * and a few as mutable flows that callers can write directly. Continuous values such as position,
 * duration and playback state live in StateFlows, which keep only the latest value and skip equal
 * repeats. One-shot commands and signals go through SharedFlows with no replay, so anything
 * emitted while nobody collects is lost.
 */
package app.player2

import app.player.CurrentlyPlayingLiveProgram
import app.player.PlayerSeekChange
import epg.PlayerSeekTime
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import no.renrolor.tv.library.player.PlaybackData
import no.renrolor.tv.library.player.PlaybackItem
import androidx.media3.common.Player
import androidx.media3.common.Format
import androidx.media3.common.text.Cue
import androidx.media3.common.util.Size
import playback.PlayerEvent

/**
 * Implements the command, read and write interfaces on one object, so every reader and writer that
 * shares an instance sees the same flows.
 */
class PlayerStateHolder : PlayerCommands, PlayerFlowProvider, MutablePlayerFlow {

    private val _playerError = MutableStateFlow<PlayerErrorType?>(null)
    private val _state = MutableStateFlow<PlaybackState?>(null)
    private val _nrkPlaybackItem = MutableStateFlow<PlaybackItem?>(null)
    private val _playbackItem = MutableStateFlow<PlaybackData?>(null)
    private val _errors = MutableStateFlow<Exception?>(null)
    /**
     * Written by setPosition and by the player snapshot, read through positionFlow.
     */
    private val seekPositionMs = MutableStateFlow<Long?>(null)
    /**
     * Written by setTrackPosition, read through idleFlow.
     */
    private val trackPosition = MutableStateFlow(0L)
    private val bufferedPositionMs = MutableStateFlow(0L)
    private val durationMs = MutableStateFlow<Long?>(null)
    private val _isPlaying = MutableStateFlow(false)
    private val liveOffsetMs = MutableStateFlow<Long?>(null)
    private val playbackSpeed = MutableStateFlow<Float?>(null)
    private val pendingPlaybackData = MutableStateFlow<PlaybackData?>(null)
    private val cues = MutableStateFlow<List<Cue>?>(null)
    /**
     * Replay 0, one extra buffer slot and DROP_OLDEST make tryEmit return at once and never fail.
     * A slow collector sees only the newest pending value, and with no collector the value is
     * dropped. The other SharedFlows here use the same settings.
     */
    private val seekForwardEvents = MutableSharedFlow<Long>(0, 1, BufferOverflow.DROP_OLDEST)
    private val seekBackEvents = MutableSharedFlow<Long>(0, 1, BufferOverflow.DROP_OLDEST)
    private val subtitleItem = MutableStateFlow<String?>(null)
    private val volume = MutableStateFlow(1f)
    private val streamInfo = MutableStateFlow<List<SelectedTrack>>(emptyList())
    private val trackSelections = MutableSharedFlow<Format>(0, 1, BufferOverflow.DROP_OLDEST)
    private val nrkError = MutableSharedFlow<Int>(0, 1, BufferOverflow.DROP_OLDEST)
    private val bufferCounts = MutableSharedFlow<Unit>(0, 1, BufferOverflow.DROP_OLDEST)
    private val firstFrameRenderedEvents = MutableSharedFlow<Unit>(0, 1, BufferOverflow.DROP_OLDEST)
    private val metadata = MutableSharedFlow<PlayerSeekTime>(0, 1, BufferOverflow.DROP_OLDEST)
    /**
     * Written by setData; read through dataFlow and, as a mutable flow, through getBitrate.
     */
    private val data = MutableStateFlow<Long?>(null)
    private val statusCode = MutableStateFlow<Int?>(null)
    /**
     * Written by setVolume2, read through bitrateFlow.
     */
    private val bitrate = MutableStateFlow<Float?>(null)
    /**
     * Written by setUrl, read through debugInfoFlow.
     */
    private val debugInfo = MutableStateFlow("")
    private val updatedPositionMs = MutableStateFlow<Long?>(null)
    private val seekChanges = MutableSharedFlow<PlayerSeekChange>(0, 1, BufferOverflow.DROP_OLDEST)
    private val currentProgram = MutableStateFlow<CurrentlyPlayingLiveProgram?>(null)
    private val isLoading = MutableStateFlow(false)
    private val repeat = MutableStateFlow(false)
    private val playWhenReady = MutableSharedFlow<Boolean>(0, 1, BufferOverflow.DROP_OLDEST)
    private val streamUrl = MutableStateFlow<String?>(null)
    /**
     * Fed by both seekTo and skipTo, read through seekRequestFlow.
     */
    private val seekRequests = MutableSharedFlow<Long>(0, 1, BufferOverflow.DROP_OLDEST)
    // Nothing in this class writes these three yet; they stay null.
    private val surfaceSize = MutableStateFlow<Size?>(null)
    private val playerEvents = MutableStateFlow<PlayerEvent?>(null)
    private val pauseEvents = MutableStateFlow<PlayerEvent?>(null)

    override fun errorStateFlow(): StateFlow<PlayerErrorType?> = _playerError
    override fun stateFlow(): StateFlow<PlaybackState?> = _state
    override fun sourceFlow(): StateFlow<PlaybackItem?> = _nrkPlaybackItem
    override fun mediaItemFlow(): StateFlow<PlaybackData?> = _playbackItem
    override fun errorFlow(): StateFlow<Exception?> = _errors
    override fun positionFlow(): StateFlow<Long?> = seekPositionMs
    override fun idleFlow(): StateFlow<Long> = trackPosition
    override fun bufferedPositionFlow(): StateFlow<Long> = bufferedPositionMs
    override fun durationFlow(): StateFlow<Long?> = durationMs
    override fun isPlayingFlow(): StateFlow<Boolean> = _isPlaying
    override fun liveOffsetFlow(): StateFlow<Long?> = liveOffsetMs
    override fun speedFlow(): StateFlow<Float?> = playbackSpeed
    override fun readyFlow(): StateFlow<PlaybackData?> = pendingPlaybackData
    override fun cuesFlow(): StateFlow<List<Cue>?> = cues
    override fun seekForwardFlow(): SharedFlow<Long> = seekForwardEvents
    override fun seekBackFlow(): SharedFlow<Long> = seekBackEvents
    override fun subtitleFlow(): StateFlow<String?> = subtitleItem
    override fun volumeFlow(): StateFlow<Float> = volume
    override fun streamInfoFlow(): StateFlow<List<SelectedTrack>> = streamInfo
    override fun trackChangeFlow(): SharedFlow<Format> = trackSelections
    override fun nrkErrorFlow(): SharedFlow<Int> = nrkError
    override fun bufferingFlow(): SharedFlow<Unit> = bufferCounts
    override fun firstFrameRenderedFlow(): SharedFlow<Unit> = firstFrameRenderedEvents
    /**
     * Returns the mutable flow, so callers can emit into it as well as through setPlaybackMode.
     */
    override fun metadataFlow(): MutableSharedFlow<PlayerSeekTime> = metadata
    override fun dataFlow(): StateFlow<Long?> = data
    override fun statusFlow(): StateFlow<Int?> = statusCode
    override fun bitrateFlow(): StateFlow<Float?> = bitrate
    override fun debugInfoFlow(): StateFlow<String> = debugInfo
    override fun updatedPositionFlow(): StateFlow<Long?> = updatedPositionMs
    override fun seekFlow(): SharedFlow<PlayerSeekChange> = seekChanges
    override fun programFlow(): StateFlow<CurrentlyPlayingLiveProgram?> = currentProgram
    override fun repeatFlow(): StateFlow<Boolean> = repeat
    override fun surfaceFlow(): StateFlow<Size?> = surfaceSize
    override fun isLoadingFlow(): StateFlow<Boolean> = isLoading
    // One Unit each time playback starts.
    override fun playingFlow(): Flow<Unit> = _isPlaying.filter { it }.map { }
    /**
     * Exposes the same unfiltered flow as stateFlow, so collectors get every state, not only
     * completion.
     */
    override fun completedFlow(): StateFlow<PlaybackState?> = _state
    override fun pausedFlow(): StateFlow<PlayerEvent?> = pauseEvents
    override fun progressFlow(): StateFlow<PlayerEvent?> = playerEvents
    /**
     * Same flow as mediaItemFlow.
     */
    override fun heartbeatFlow(): StateFlow<PlaybackData?> = _playbackItem

    override fun getDurationFlow(): MutableStateFlow<Long?> = durationMs
    override fun getProgress(): StateFlow<CurrentlyPlayingLiveProgram?> = currentProgram
    /**
     * A StateFlow<Long> is handed out as StateFlow<Long?>; its values are never null.
     */
    override fun getBufferedPosition(): StateFlow<Long?> = bufferedPositionMs
    override fun getPlaybackState(): StateFlow<PlaybackState?> = _state
    override fun getPlayerEvents(): StateFlow<PlayerEvent?> = playerEvents
    /**
     * These mutable getters let callers write the flows directly without going through the
     * setters; writing getIsPlaying, for example, does not update the state or loading flows.
     */
    override fun getPlayerError(): MutableStateFlow<Exception?> = _errors
    override fun getIsPlaying(): MutableStateFlow<Boolean> = _isPlaying
    override fun getStatus(): MutableStateFlow<Int?> = statusCode
    /**
     * Hands out data, the flow written by setData, not the Float bitrate flow.
     */
    override fun getBitrate(): MutableStateFlow<Long?> = data

    override fun onSubtitleLoadError() {
        _playerError.value = PlayerErrorType.SUBTITLE_LOAD_ERROR
    }

    /**
     * Derives the two flags from the state: STATE_PLAYING sets only isPlaying, STATE_BUFFERING
     * sets only isLoading, and any other state clears both. The three writes are separate, so a
     * collector may briefly see the new state alongside the old flags.
     */
    override fun setState(state: PlaybackState) {
        _state.value = state
        _isPlaying.value = state == PlaybackState.STATE_PLAYING
        isLoading.value = state == PlaybackState.STATE_BUFFERING
    }

    /**
     * Every item goes to mediaItemFlow. sourceFlow gets the item only when it is a PlaybackItem
     * and gets null otherwise, replacing any earlier item either way.
     */
    override fun setListener(nrkPlaybackData: PlaybackData) {
        _playbackItem.value = nrkPlaybackData
        _nrkPlaybackItem.value = nrkPlaybackData as? PlaybackItem
    }

    override fun reportError(throwable: Exception) {
        _errors.value = throwable
    }

    override fun setPosition(time: Long) {
        seekPositionMs.value = time
    }

    override fun setTrackPosition(currentPosition: Long) {
        trackPosition.value = currentPosition
    }

    override fun setBufferedPosition(position: Long) {
        bufferedPositionMs.value = position
    }

    override fun setDuration(duration: Long) {
        durationMs.value = duration
    }

    /**
     * Null is accepted and clears the offset; the player snapshot sets it to 0.
     */
    override fun setLiveEdge(offsetMs: Long?) {
        liveOffsetMs.value = offsetMs
    }

    override fun setPlaybackSpeed(speed: Float) {
        this.playbackSpeed.value = speed
    }

    override fun setStream(data: PlaybackData) {
        pendingPlaybackData.value = data
    }

    override fun setTracks(cues: List<Cue>) {
        this.cues.value = cues
    }

    /**
     * Each press uses a fixed step of 15000 ms; presses made while nothing collects are lost
     * rather than queued.
     */
    override fun seekForward() {
        seekForwardEvents.tryEmit(15000L)
    }

    override fun seekBack() {
        seekBackEvents.tryEmit(15000L)
    }

    override fun selectSubtitle(item: String?) {
        subtitleItem.value = item
    }

    override fun setVolume(volume: Float) {
        this.volume.value = volume
    }

    override fun setEpgEntries(data: List<SelectedTrack>) {
        streamInfo.value = data
    }

    override fun setTrack(item: Format) {
        trackSelections.tryEmit(item)
    }

    override fun requestNrkRetry() {
        // Emits the fixed value 3 on nrkErrorFlow.
        nrkError.tryEmit(3)
    }

    /**
     * Unit signals carry no data, so a collector only learns that the event happened, and two
     * quick events may reach a busy collector as one.
     */
    override fun notifyBufferCounts() {
        bufferCounts.tryEmit(Unit)
    }

    override fun onRenderedFirstFrame() {
        firstFrameRenderedEvents.tryEmit(Unit)
    }

    /**
     * Goes to the metadata flow, which is read through metadataFlow.
     */
    override fun setPlaybackMode(mode: PlayerSeekTime) {
        metadata.tryEmit(mode)
    }

    override fun setData(value: Long) {
        data.value = value
    }

    override fun setStatus(code: Int) {
        statusCode.value = code
    }

    override fun setVolume2(bitrate: Float) {
        this.bitrate.value = bitrate
    }

    override fun setUrl(debugText: String) {
        this.debugInfo.value = debugText
    }

    /**
     * Null clears the value read through updatedPositionFlow.
     */
    override fun setSeekTime(positionMs: Long?) {
        updatedPositionMs.value =
            positionMs
    }

    /**
     * Emits on seekFlow, not programFlow; setCurrentProgram is what feeds programFlow.
     */
    override fun setProgram(change: PlayerSeekChange) {
        seekChanges.tryEmit(change)
    }

    override fun setCurrentProgram(program: CurrentlyPlayingLiveProgram?) {
        currentProgram.value = program
    }

    override fun setStreamUrl(streamUrl: String?) {
        this.streamUrl.value = streamUrl
    }

    override fun seekTo(time: Long) {
        seekRequests.tryEmit(time)
    }

    /**
     * Identical to seekTo: both emit the raw position on seekRequestFlow.
     */
    override fun skipTo(time: Long) {
        seekRequests.tryEmit(time)
    }

    override fun seekRequestFlow(): SharedFlow<Long> = seekRequests

    override fun playWhenReadyFlow(): SharedFlow<Boolean> = playWhenReady

    /**
     * Any mode other than REPEAT_MODE_OFF maps to true, so REPEAT_MODE_ONE and REPEAT_MODE_ALL
     * look the same to repeatFlow collectors.
     */
    override fun setRepeatMode(repeatMode: Int) {
        repeat.value = repeatMode != Player.REPEAT_MODE_OFF
    }

    /**
     * playWhenReady is a SharedFlow, so repeated calls are each delivered to collectors instead of
     * being merged as equal StateFlow values.
     */
    override fun play() {
        playWhenReady.tryEmit(true)
    }

    override fun pause() {
        playWhenReady.tryEmit(false)
    }

    /**
     * stop and release emit the same false as pause, so collectors cannot tell the three apart.
     */
    override fun stop() {
        playWhenReady.tryEmit(false)
    }

    override fun release() {
        playWhenReady.tryEmit(false)
    }

    /**
     * Copies a snapshot of the given player into the position, buffered-position and duration
     * flows and empties the cues. Media3 Player getters belong on the player's application thread.
     * Duration is C.TIME_UNSET while unknown, and durationFlow then carries that value.
     */
    override fun setVolume(player: Player) {
        setPosition(player.currentPosition)
        setTrackPosition(player.currentPosition)
        setBufferedPosition(player.bufferedPosition)
        setLiveEdge(0L)
        setDuration(player.duration)
        setTracks(emptyList())
        // Clears the error flow directly because reportError does not accept null.
        _errors.value = null
    }
}
