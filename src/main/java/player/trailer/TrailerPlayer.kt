package player.trailer

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import app.analytics.tracking.PlayerSource
import app.common.PlayableItem
import app.playback.PlaybackSource
import app.plugs.TrailerAttachEffect
import app.player.state.rememberExoPlayerState
import app.player2.NrkPlayer
import app.player2.PlayerCommands
import app.player2.PlayerFlowProvider
import app.player2.SubtitleViewPresenter
import org.koin.compose.getKoin
import org.koin.core.qualifier.named
import no.renrolor.tv.library.player.PlaybackItem
import player.ExoPlayerState
import player.PlaybackDataProducer

/** The id of the trailer's player scope, whose subtitles do not follow the viewer's choice. */
private const val TRAILER_SCOPE = "TRAILER_SCOPE_ID"

/**
 * The trailer of a page header: the item to play, the source it is reported under, and whether it
 * may play now (the header's trailer progress is active).
 */
class TrailerPlayer(
    val trailer: PlayableItem?,
    val source: PlayerSource,
    val isActive: Boolean,
) {
    /** A trailer plays only when there is one and the header lets it. */
    val isPlaying: Boolean
        get() = trailer != null && isActive
}

/** The trailer player of [trailer], made again when the item, its source or [isActive] change. */
@Composable
fun rememberTrailerPlayer(trailer: PlayableItem?, source: PlayerSource, isActive: Boolean): TrailerPlayer =
    remember(trailer, source, isActive) { TrailerPlayer(trailer, source, isActive) }

/**
 * The trailer's player state: the player of the trailer's own player scope (closed, and its player
 * released, when the header leaves), muted, active while the trailer may play. The scope's objects
 * are taken once, so a header never asks a scope that is already closed. While the trailer may
 * play, its playback (the series section's trailer check) is set on that player, which starts it.
 */
@Composable
fun TrailerPlayer.rememberPlayerState(): ExoPlayerState {
    val koin = getKoin()
    val scope = remember { koin.getOrCreateScope(TRAILER_SCOPE, named("player")) }
    DisposableEffect(scope) {
        onDispose { scope.close() }
    }
    val player = remember(scope) { scope.get<NrkPlayer>() }
    val commands = remember(scope) { scope.get<PlayerCommands>() }
    val flows = remember(scope) { scope.get<PlayerFlowProvider>() }
    val subtitles = remember(scope) { scope.get<SubtitleViewPresenter>() }
    val state = rememberExoPlayerState(TRAILER_SCOPE, true, isPlaying, null, player, commands, flows, subtitles)
    val source = remember { koin.get<PlaybackSource>() }
    val playback by produceState<PlaybackItem?>(null, trailer, isPlaying) {
        PlaybackDataProducer(trailer.takeIf { isPlaying }, source, PromotionSection.Series)(this)
    }
    playback?.let { TrailerAttachEffect(state, it) }
    return state
}
