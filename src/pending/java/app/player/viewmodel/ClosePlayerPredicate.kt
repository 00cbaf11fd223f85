package app.player.viewmodel

import playback.PlaybackState

class ClosePlayerPredicate(
    private val playerState: PlaybackState,
    private val event: PlayerUiState,
) {
    fun test(): Boolean {
        // Controls and Credits close the player only after playback has ended. Overlay and
        // transition states never close it.
        return when (event) {
            is PlayerUiState.Controls,
            is PlayerUiState.Credits,
            -> playerState == PlaybackState.STATE_ENDED
            is PlayerUiState.Overlay,
            is PlayerUiState.TransitioningBetweenMediaItems,
            -> false
        }
    }
}
