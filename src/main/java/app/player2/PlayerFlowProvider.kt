/*
 * Exposes player state to coroutine code as flows. StateFlow members keep a latest value that new
 * collectors receive at once. SharedFlow members carry events such as seeks, track changes,
 * buffering, seek-forward and seek-back amounts, error codes and the first rendered frame.
 * startTracking reads readyFlow from it and passes it to LivePlayerTracker.
 */
package app.player2

import app.player.PlayerSeekChange
import androidx.media3.common.Format
import androidx.media3.common.text.Cue
import androidx.media3.common.util.Size
import app.player.CurrentlyPlayingLiveProgram
import epg.PlayerSeekTime
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import no.renrolor.tv.library.player.PlaybackData
import no.renrolor.tv.library.player.PlaybackItem
import playback.PlayerEvent

interface PlayerFlowProvider {

    fun metadataFlow(): SharedFlow<PlayerSeekTime>
    fun durationFlow(): StateFlow<Long?>
    fun volumeFlow(): StateFlow<Float>
    fun speedFlow(): StateFlow<Float?>

    /**
     * startTracking ignores nulls and builds a fresh tracker for each non-null value, so each
     * emission here restarts tracking.
     */
    fun readyFlow(): StateFlow<PlaybackData?>
    fun idleFlow(): StateFlow<Long>
    fun sourceFlow(): StateFlow<PlaybackItem?>
    fun repeatFlow(): StateFlow<Boolean>

    fun surfaceFlow(): StateFlow<Size?>
    fun isLoadingFlow(): StateFlow<Boolean>
    fun positionFlow(): StateFlow<Long?>
    fun bufferingFlow(): SharedFlow<Unit>
    /**
     * The only member typed as plain Flow, so callers get no current value and no promise of
     * sharing between collectors.
     */
    fun playingFlow(): Flow<Unit>
    fun seekFlow(): SharedFlow<PlayerSeekChange>
    fun mediaItemFlow(): StateFlow<PlaybackData?>
    fun errorFlow(): StateFlow<Exception?>
    fun errorStateFlow(): StateFlow<PlayerErrorType?>

    fun completedFlow(): StateFlow<PlaybackState?>
    fun pausedFlow(): StateFlow<PlayerEvent?>
    fun progressFlow(): StateFlow<PlayerEvent?>
    fun heartbeatFlow(): StateFlow<PlaybackData?>
    fun trackChangeFlow(): SharedFlow<Format>

    fun bufferedPositionFlow(): StateFlow<Long>
    fun isPlayingFlow(): StateFlow<Boolean>
    fun liveOffsetFlow(): StateFlow<Long?>
    fun cuesFlow(): StateFlow<List<Cue>?>
    fun seekForwardFlow(): SharedFlow<Long>
    fun seekBackFlow(): SharedFlow<Long>
    fun subtitleFlow(): StateFlow<String?>
    fun streamInfoFlow(): StateFlow<List<SelectedTrack>>
    fun nrkErrorFlow(): SharedFlow<Int>
    fun dataFlow(): StateFlow<Long?>
    fun statusFlow(): StateFlow<Int?>
    fun bitrateFlow(): StateFlow<Float?>
    fun debugInfoFlow(): StateFlow<String>
    fun programFlow(): StateFlow<CurrentlyPlayingLiveProgram?>
    fun stateFlow(): StateFlow<PlaybackState?>
    fun firstFrameRenderedFlow(): SharedFlow<Unit>
    fun updatedPositionFlow(): StateFlow<Long?>
}
