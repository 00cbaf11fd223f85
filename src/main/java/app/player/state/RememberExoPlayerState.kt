package app.player.state

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import app.player2.NrkPlayer
import app.player2.PlayerCommands
import app.player2.PlayerFlowProvider
import app.player2.SubtitleViewPresenter
import org.koin.compose.koinInject
import player.ExoPlayerState
import player.animation.PlayerAnimationState

/**
 * The player state of the player Koin scope [scopeId]: the player, its commands and flows come from
 * the current Koin scope, so they are the scope's own objects. A new scope id gives a new state.
 * Position and duration timers always run; a muted player starts at volume 0.
 */
@Composable
fun rememberExoPlayerState(
    scopeId: String,
    isMuted: Boolean,
    isActive: Boolean,
    animationState: PlayerAnimationState?,
    player: NrkPlayer = koinInject(),
    playerInteractor: PlayerCommands = koinInject(),
    playerFlowProvider: PlayerFlowProvider = koinInject(),
    subtitleViewPresenter: SubtitleViewPresenter = koinInject(),
): ExoPlayerState {
    val coroutineScope = rememberCoroutineScope()
    return remember(scopeId) {
        ExoPlayerState(
            player,
            playerInteractor,
            playerFlowProvider,
            coroutineScope,
            animationState,
            scopeId,
            subtitleViewPresenter,
            true,
            isActive,
        ).also { if (isMuted) it.setVolume(0f) }
    }
}
