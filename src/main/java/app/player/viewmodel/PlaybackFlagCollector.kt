/*
 * Drives the view model's UI state from a playing flag: playing hides everything, and stopping may
 * bring up the controls.
 */
package app.player.viewmodel

class PlaybackFlagCollector(val viewModel: PlayerViewModel) : suspend (Boolean) -> Unit {
    override suspend fun invoke(isPlaying: Boolean) {
        if (isPlaying) {
            viewModel.uiStateFlow.value = PlayerUiState.Nothing
        } else if (!viewModel.isTransitioning && viewModel.uiState.value is PlayerUiState.Nothing) {
            viewModel.uiStateFlow.value = PlayerUiState.Controls
        }
    }
}
