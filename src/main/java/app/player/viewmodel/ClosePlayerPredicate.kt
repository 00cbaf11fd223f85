package app.player.viewmodel

import app.player2.PlaybackState

class ClosePlayerPredicate(
    private val playerState: PlaybackState,
    private val event: PlayerUiState,
) {
    fun test(): Boolean {
        // Controls, Credits and Nothing close the player only after playback has ended. Overlay and
        // transition states never close it.
        return when (event) {
            is PlayerUiState.Controls,
            is PlayerUiState.Overlay.Credits, is PlayerUiState.Nothing,
            -> playerState == PlaybackState.STATE_ENDED
            is PlayerUiState.Overlay,
            is PlayerUiState.TransitioningBetweenMediaItems,
            -> false
        }
    }
}
