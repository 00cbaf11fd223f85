/*
 * Wraps the player screen content in a composable lambda that forwards the player, settings and
 * sheet states plus the playback objects to PlayerStateContent, with no EPG error handler.
 */
package app.player.controls

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import playback.PlaybackController
import player.ExoPlayerState
import app.player.ui2.PlayerUiModel
import app.player2.PlayerSettingsViewModel
import app.ui.compose.SheetState

/**
 * Each State is read inside the lambda, so changes recompose only this body. The sheetState
 * parameter supplies playerUiModel, while the sheet state itself comes from the view model.
 */
internal fun PlayerBodyLambda(
    viewModel: PlayerSettingsViewModel,
    controller: SheetState,
    playerSettings: PlaybackController,
    contentId: String,
    actions: ExoPlayerState,
    uiState: State<PlayerScreenState>,
    sheetState: State<PlayerUiModel>
): @Composable () -> Unit = {
    PlayerStateContent(
        playerState = uiState.value,
        sheetState = viewModel.uiState.value,
        controller = controller,
        playerUiModel = sheetState.value,
        playerSettings = playerSettings,
        contentId = contentId,
        actions = actions,
        onEpgError = null
    )
}
