package playback

import app.player.CurrentlyPlayingLiveProgram
import app.player.nullIfSentinel
import app.player2.PlayerFlowProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import no.renrolor.tv.core.common.model.StreamType
import tv.epg.network.PlaybackState

/**
 * The playing stream's clock as the live EPG in the player reads it, from the player's flows: the
 * position in the live window and the window's length (ms), whether a live stream plays, the
 * programme the player reports, and in [positionFlow] the start of the live window (epoch ms).
 */
internal class PlayerPlaybackState(private val flows: PlayerFlowProvider) : PlaybackState {
    override val position: Long get() = flows.positionFlow().value.nullIfSentinel() ?: 0L
    override val duration: Long get() = flows.durationFlow().value.nullIfSentinel() ?: 0L
    override val isLive: Boolean get() = flows.mediaItemFlow().value?.streamType == StreamType.LIVE
    override val playbackItems: Flow<CurrentlyPlayingLiveProgram?> get() = flows.programFlow()
    override val positionFlow: SharedFlow<Long?> get() = flows.liveOffsetFlow()
}
