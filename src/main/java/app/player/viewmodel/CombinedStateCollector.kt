package app.player.viewmodel

import app.player2.PlaybackState

/**
 * Watches the player state together with the UI state; when playback has ended while the controls,
 * nothing or the credits are shown, the player moves on to the next page or closes.
 */
class CombinedStateCollector(val viewModel: PlayerViewModel) : suspend (Pair<PlaybackState, PlayerUiState>) -> Unit {
    override suspend fun invoke(states: Pair<PlaybackState, PlayerUiState>) {
        val (playerState, uiState) = states
        // Other overlays and the transition to the next item keep the player open.
        val closesPlayer = when (uiState) {
            is PlayerUiState.Controls,
            is PlayerUiState.Nothing,
            is PlayerUiState.Overlay.Credits,
            -> playerState == PlaybackState.STATE_ENDED
            else -> false
        }
        NextItemCollector(viewModel)(closesPlayer)
    }
}
