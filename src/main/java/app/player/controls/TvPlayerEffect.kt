/*
 * Syncs the controls and the player with the sheet's visibility. While the sheet shows, controls
 * are locked, UI state is cleared and a pause is requested. Once it hides, controls unlock and
 * play is requested.
 */
package app.player.controls

import app.ui.compose.SheetState
import kotlinx.coroutines.CoroutineScope
import player.ExoPlayerState as PlayerState
import app.ui.compose.isVisible
import app.player.viewmodel.PlayerViewModel

private suspend fun TvPlayerEffect(viewModel: PlayerViewModel, sheetState: SheetState, playerState: PlayerState, coroutineScope: CoroutineScope) {
    viewModel.controlsLocked.value = sheetState.isVisible
    if (sheetState.isVisible) {
        viewModel.clearUiState()
        playerState.onPauseRequested(false)
    } else {
        playerState.onPlayRequested(false)
    }
}
