package player

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState

/** Whether the player of [playerState] plays now. */
@Composable
fun rememberIsPlayingState(playerState: ExoPlayerState): State<Boolean> = playerState.rememberIsPlaying()

/** Whether the player is loading (buffering) its stream now. */
@Composable
fun ExoPlayerState.rememberIsBuffering(): State<Boolean> = playerFlowProvider.isLoadingFlow().collectAsState()
