package app.player2

import app.player.CurrentlyPlayingLiveProgram
import app.player.PlayerSeekChange
import epg.PlayerSeekTime
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import no.renrolor.tv.library.player.PlaybackData
import no.renrolor.tv.library.player.PlaybackItem
import androidx.media3.common.Player
import t2.TrackSelection
import v2.SubtitleCue

class PlayerStateHolder : PlayerCommands, PlayerFlowProvider, MutablePlayerFlow {

    private val _playerError = MutableStateFlow<PlayerErrorType?>(null)
    private val _state = MutableStateFlow<PlayerState?>(null)
    private val _nrkPlaybackItem = MutableStateFlow<PlaybackItem?>(null)
    private val _playbackItem = MutableStateFlow<PlaybackData?>(null)
    private val _errors = MutableStateFlow<Exception?>(null)
    private val seekPositionMs = MutableStateFlow<Long?>(null)
    private val trackPosition = MutableStateFlow(0L)
    private val bufferedPositionMs = MutableStateFlow(0L)
    private val durationMs = MutableStateFlow<Long?>(null)
    private val _isPlaying = MutableStateFlow(false)
    private val liveOffsetMs = MutableStateFlow<Long?>(null)
    private val playbackSpeed = MutableStateFlow<Float?>(null)
    private val pendingPlaybackData = MutableStateFlow<PlaybackData?>(null)
    private val cues = MutableStateFlow<List<SubtitleCue>?>(null)
    /**
     * SharedFlows with no replay and a one-slot buffer: tryEmit never suspends, the oldest pending
     * value is dropped, and late subscribers miss earlier events.
     */
    private val seekForwardEvents = MutableSharedFlow<Long>(0, 1, BufferOverflow.DROP_OLDEST)
    private val seekBackEvents = MutableSharedFlow<Long>(0, 1, BufferOverflow.DROP_OLDEST)
    private val subtitleItem = MutableStateFlow<String?>(null)
    private val volume = MutableStateFlow(1f)
    private val streamInfo = MutableStateFlow<List<StreamInfo.Subtitle>>(emptyList())
    private val trackSelections = MutableSharedFlow<TrackSelection>(0, 1, BufferOverflow.DROP_OLDEST)
    private val nrkError = MutableSharedFlow<Int>(0, 1, BufferOverflow.DROP_OLDEST)
    private val bufferCounts = MutableSharedFlow<Unit>(0, 1, BufferOverflow.DROP_OLDEST)
    private val firstFrameRenderedEvents = MutableSharedFlow<Unit>(0, 1, BufferOverflow.DROP_OLDEST)
    private val metadata = MutableSharedFlow<PlayerSeekTime>(0, 1, BufferOverflow.DROP_OLDEST)
    private val data = MutableStateFlow<Long?>(null)
    private val statusCode = MutableStateFlow<Int?>(null)
    private val bitrate = MutableStateFlow<Float?>(null)
    private val debugInfo = MutableStateFlow("")
    private val updatedPositionMs = MutableStateFlow<Long?>(null)
    private val seekChanges = MutableSharedFlow<PlayerSeekChange>(0, 1, BufferOverflow.DROP_OLDEST)
    private val currentProgram = MutableStateFlow<CurrentlyPlayingLiveProgram?>(null)

    /**
     * Read-only views over the private mutable flows; writes go only through the methods below.
     */
    override val playerErrorFlow: StateFlow<PlayerErrorType?> get() = _playerError
    override val stateFlow: StateFlow<PlayerState?> get() = _state
    override val nrkPlaybackItemFlow: StateFlow<PlaybackItem?> get() = _nrkPlaybackItem
    override val playbackItemFlow: StateFlow<PlaybackData?> get() = _playbackItem
    override val errorsFlow: StateFlow<Exception?> get() = _errors
    override val seekPositionFlow: StateFlow<Long?> get() = seekPositionMs
    override val trackPositionFlow: StateFlow<Long> get() = trackPosition
    override val bufferedPositionFlow: StateFlow<Long> get() = bufferedPositionMs
    override val durationFlow: StateFlow<Long?> get() = durationMs
    override val isPlayingFlow: StateFlow<Boolean> get() = _isPlaying
    override val liveOffsetFlow: StateFlow<Long?> get() = liveOffsetMs
    override val speedFlow: StateFlow<Float?> get() = playbackSpeed
    override val pendingPlaybackDataFlow: StateFlow<PlaybackData?> get() = pendingPlaybackData
    override val cuesFlow: StateFlow<List<SubtitleCue>?> get() = cues
    override val seekForwardFlow: SharedFlow<Long> get() = seekForwardEvents
    override val seekBackFlow: SharedFlow<Long> get() = seekBackEvents
    override val subtitleFlow: StateFlow<String?> get() = subtitleItem
    override val volumeFlow: StateFlow<Float> get() = volume
    override val streamInfoFlow: StateFlow<List<StreamInfo.Subtitle>> get() = streamInfo
    override val trackSelectionFlow: SharedFlow<TrackSelection> get() = trackSelections
    override val nrkErrorFlow: SharedFlow<Int> get() = nrkError
    override val bufferCountsFlow: SharedFlow<Unit> get() = bufferCounts
    override val firstFrameRenderedFlow: SharedFlow<Unit> get() = firstFrameRenderedEvents
    override val metadataFlow: SharedFlow<PlayerSeekTime> get() = metadata
    override val dataFlow: StateFlow<Long?> get() = data
    override val statusFlow: StateFlow<Int?> get() = statusCode
    override val bitrateFlow: StateFlow<Float?> get() = bitrate
    override val debugInfoFlow: StateFlow<String> get() = debugInfo
    override val updatedPositionFlow: StateFlow<Long?> get() = updatedPositionMs
    override val seekChangeFlow: SharedFlow<PlayerSeekChange> get() = seekChanges
    override val programFlow: StateFlow<CurrentlyPlayingLiveProgram?> get() = currentProgram

    override fun onSubtitleLoadError() {
        // Once set, the subtitle error stays until something else replaces it; nothing in this
        // class clears it.
        _playerError.value = PlayerErrorType.SUBTITLE_LOAD_ERROR
    }

    /**
     * Setting the same state again does not re-notify collectors, because StateFlow ignores equal
     * values.
     */
    override fun setState(state: PlayerState) {
        _state.value = state
        // isPlaying is derived here only; it is true exactly when the state is STATE_PLAYING.
        _isPlaying.value = state == PlayerState.STATE_PLAYING
    }

    override fun setPlaybackData(nrkPlaybackData: PlaybackData) {
        _playbackItem.value = nrkPlaybackData
        // The item flow becomes null when the data is not a PlaybackItem, while playbackItemFlow
        // still holds it.
        _nrkPlaybackItem.value = nrkPlaybackData as? PlaybackItem
    }

    override fun setError(throwable: Exception) {
        _errors.value = throwable
    }

    override fun setSeekTime(time: Long) {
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

    override fun setLiveOffset(offsetMs: Long?) {
        liveOffsetMs.value = offsetMs
    }

    override fun setPlaybackSpeed(speed: Float) {
        this.playbackSpeed.value = speed
    }

    override fun setPendingPlaybackData(data: PlaybackData) {
        pendingPlaybackData.value = data
    }

    override fun setCues(cues: List<SubtitleCue>) {
        this.cues.value = cues
    }

    override fun seekForward() {
        // Fixed 15000 ms step; with DROP_OLDEST, rapid presses coalesce to the latest pending
        // value rather than accumulating.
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

    override fun setStreamInfo(data: ArrayList<StreamInfo.Subtitle>) {
        streamInfo.value = data
    }

    override fun selectTrack(item: TrackSelection) {
        trackSelections.tryEmit(item)
    }

    override fun requestNrkRetry() {
        // Emits the fixed code 3 to nrkErrorFlow subscribers.
        nrkError.tryEmit(3)
    }

    override fun notifyBufferCounts() {
        bufferCounts.tryEmit(Unit)
    }

    override fun onRenderedFirstFrame() {
        firstFrameRenderedEvents.tryEmit(Unit)
    }

    override fun setPlaybackMode(mode: PlayerSeekTime) {
        metadata.tryEmit(mode)
    }

    override fun setData(value: Long) {
        data.value = value
    }

    override fun setStatus(code: Int) {
        statusCode.value = code
    }

    override fun setBitrate(bitrate: Float) {
        this.bitrate.value = bitrate
    }

    override fun setDebugInfo(debugText: String) {
        this.debugInfo.value = debugText
    }

    override fun updatePlaybackPosition(positionMs: Long?) {
        updatedPositionMs.value =
            positionMs
    }

    override fun seekToProgram(change: PlayerSeekChange) {
        seekChanges.tryEmit(change)
    }

    override fun setCurrentProgram(program: CurrentlyPlayingLiveProgram?) {
        currentProgram.value = program
    }

    /**
     * Re-seeds the position flows from the player and clears the live offset, cues and last error;
     * the state, the playback data and the player error are left unchanged.
     */
    override fun setMetadata(player: Player) {
        // The seek and track positions both start at the player's current position.
        setSeekTime(player.currentPosition)
        setTrackPosition(player.currentPosition)
        setBufferedPosition(player.bufferedPosition)
        // The live offset becomes 0, not null, so collectors see a value rather than "unknown".
        setLiveOffset(0L)
        setDuration(player.duration)
        setCues(emptyList())
        // Clears the error flow directly because setError does not accept null.
        _errors.value = null
    }
}
