/*
 * Declares the player's shared state as setters and the flows that consumers collect. Setters take
 * values from the player and its callers, such as position, duration, state, errors, tracks and
 * the current live program. Getters expose them as StateFlows or writable MutableStateFlows. Seek
 * requests and play-when-ready choices go out as SharedFlows for the player to apply, and the flow
 * that receives each setter's value is left to the implementation.
 */
package app.player2

import androidx.media3.common.Player
import androidx.media3.common.text.Cue
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import app.player.CurrentlyPlayingLiveProgram
import app.player.PlayerSeekChange
import epg.PlayerSeekTime
import no.renrolor.tv.library.player.PlaybackData
import playback.PlayerEvent

interface MutablePlayerFlow {
    fun setListener(playbackItem: PlaybackData)

    fun setUrl(url: String)

    /**
     * The MutableStateFlow return type lets callers write the duration directly as well as through
     * setDuration.
     */
    fun getDurationFlow(): MutableStateFlow<Long?>

    fun setDuration(duration: Long)

    fun setLiveEdge(duration: Long?)

    fun getProgress(): StateFlow<CurrentlyPlayingLiveProgram?>

    fun setPosition(position: Long)

    fun getBufferedPosition(): StateFlow<Long?>

    fun getPlaybackState(): StateFlow<PlaybackState?>

    fun setState(playbackState: PlaybackState)

    fun getPlayerEvents(): StateFlow<PlayerEvent?>

    fun metadataFlow(): MutableSharedFlow<PlayerSeekTime>

    fun setPlaybackSpeed(speed: Float)

    fun seekTo(time: Long)

    /** The positions asked for with [seekTo] and [skipTo], for the player to seek to. */
    fun seekRequestFlow(): SharedFlow<Long>

    fun skipTo(time: Long)

    /**
     * The returned flow is writable, so callers can set or clear the error without going through
     * reportError.
     */
    fun getPlayerError(): MutableStateFlow<Exception?>

    fun reportError(e: Exception)

    fun setSeekTime(seekTime: Long?)

    fun setStreamUrl(streamUrl: String?)

    /**
     * LiveProgramUpdater calls this only when the matched segment differs from the last one.
     */
    fun setCurrentProgram(currentProgram: CurrentlyPlayingLiveProgram?)

    fun setProgram(program: PlayerSeekChange)

    fun setEpgEntries(entries: List<SelectedTrack>)

    fun setTracks(data: List<Cue>)

    fun play()

    fun stop()

    /** Whether to play, as [play], [stop] and the commands' pause and release ask it, for the player to apply. */
    fun playWhenReadyFlow(): SharedFlow<Boolean>

    fun getIsPlaying(): MutableStateFlow<Boolean>

    fun onRenderedFirstFrame()

    fun setVolume2(volume: Float)

    fun getStatus(): MutableStateFlow<Int?>

    fun setPlaybackMode(mode: PlayerSeekTime)

    fun setVolume(player: Player)

    fun getBitrate(): MutableStateFlow<Long?>

    fun onSubtitleLoadError()

    fun setTrackPosition(currentPosition: Long)

    fun setBufferedPosition(position: Long)

    fun notifyBufferCounts()

    fun setData(value: Long)

    fun setStatus(code: Int)
}
