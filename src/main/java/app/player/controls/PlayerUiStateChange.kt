package app.player.controls

import app.player.viewmodel.PlayerUiState
import player.ExoPlayerState

/**
 * When the controls come up the seek position updater restarts, so the seek bar shows the current
 * position at once.
 */
internal fun ExoPlayerState.onUiStateChanged(uiState: PlayerUiState) {
    if (uiState is PlayerUiState.Controls) {
        restartSeekTimeUpdater()
    }
}
