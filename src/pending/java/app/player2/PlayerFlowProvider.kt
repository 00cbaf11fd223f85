package app.player2

import app.player.PlayerSeekChange
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import no.renrolor.tv.library.player.PlaybackData

/**
 * State-backed sources of player events. StateFlows replay the latest value, and null means
 * nothing has happened yet.
 */
interface PlayerFlowProvider {

    fun metadataFlow(): StateFlow<EpisodeTemplate?>
    fun durationFlow(): StateFlow<Long?>
    fun volumeFlow(): StateFlow<Float>
    fun speedFlow(): StateFlow<Float>

    /**
     * startTracking filters out null values and starts a new tracker for each non-null one.
     */
    fun readyFlow(): StateFlow<PlaybackData?>
    fun idleFlow(): StateFlow<PlaybackData?>
    fun sourceFlow(): StateFlow<ItemSource?>
    fun repeatFlow(): StateFlow<Boolean>

    fun surfaceFlow(): StateFlow<Size?>
    fun isLoadingFlow(): StateFlow<Boolean>
    fun positionFlow(): StateFlow<Long?>
    fun bufferingFlow(): Flow<PlayerPlaybackEvent>
    fun playingFlow(): Flow<PlayerPlaybackEvent>
    fun seekFlow(): Flow<PlayerSeekChange?>
    fun mediaItemFlow(): StateFlow<PlaybackData?>
    fun errorFlow(): Flow<PlayerErrorState?>
    fun errorStateFlow(): StateFlow<PlayerErrorState?>

    fun completedFlow(): StateFlow<PlayerCompleteEvent?>
    fun pausedFlow(): StateFlow<PlayerPauseEvent?>
    fun progressFlow(): StateFlow<PlayerProgress?>
    fun heartbeatFlow(): StateFlow<PlayerHeartbeat?>
    fun trackChangeFlow(): StateFlow<PlayerTrackChangedEvent?>
}
