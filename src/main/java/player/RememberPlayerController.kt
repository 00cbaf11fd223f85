package player

import androidx.compose.runtime.Composable
import app.player.state.rememberExoPlayerState

/** The phone player's player for the Koin scope [scopeId] (the TV's [rememberExoPlayerState], without its play/pause animation). */
@Composable
fun rememberPlayerController(scopeId: String, isMuted: Boolean, isActive: Boolean): ExoPlayerState =
    rememberExoPlayerState(scopeId, isMuted, isActive, null)
