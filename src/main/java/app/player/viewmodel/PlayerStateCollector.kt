/*
 * Turns player state changes into UI updates: a pause may switch the UI to Controls, and playing
 * asks the view model to show the controls.
 */
package app.player.viewmodel

import app.player2.PlaybackState as PlayerState

/**
 * Shows the controls when playback pauses and refreshes them when playback starts.
 */
class PlayerStateCollector(val viewModel: PlayerViewModel) : suspend (PlayerState) -> Unit {
    override suspend fun invoke(playerState: PlayerState) {
        if (playerState == PlayerState.STATE_PAUSED) {
            // A seek in progress, locked controls or the second credits stage each keep a pause
            // from forcing the controls up.
            if (!viewModel.isSeeking && !viewModel.controlsLocked.value && viewModel.uiState.value !is PlayerUiState.Overlay.Credits.Stage2) {
                viewModel.uiStateFlow.value = PlayerUiState.Controls
            }
        } else if (playerState == PlayerState.STATE_PLAYING) {
            viewModel.showControls()
        }
    }
}
