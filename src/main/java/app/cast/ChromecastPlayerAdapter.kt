package app.cast

import app.player.CurrentlyPlayingLiveProgram
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.flowOf
import no.renrolor.tv.library.chromecast.ChromecastPlayer
import tv.epg.network.PlaybackState

/**
 * The cast receiver's clock as the live guide reads it, from [player]'s media status: the position
 * in the live window and the window's length (ms), whether the receiver plays a live stream, and in
 * [positionFlow] the start of the live window (epoch ms; null off a live stream). The receiver
 * reports no programme of its own, so [playbackItems] holds none.
 */
internal class ChromecastPlayerAdapter(private val player: ChromecastPlayer) : PlaybackState {
    override val position: Long get() = player.getPlaybackPosition().inWholeMilliseconds
    override val duration: Long get() = player.getDuration().inWholeMilliseconds
    override val isLive: Boolean get() = player.getRemoteMediaClient()?.isLiveStream == true
    override val playbackItems: Flow<CurrentlyPlayingLiveProgram?> get() = flowOf(null)
    override val positionFlow: SharedFlow<Long?>
        get() = MutableStateFlow(if (isLive) System.currentTimeMillis() - duration else null)
}
