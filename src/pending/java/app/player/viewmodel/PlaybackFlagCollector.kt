package app.player.viewmodel

class PlaybackFlagCollector(val viewModel: PlayerViewModel) : suspend (Boolean) -> Unit {
    override suspend fun invoke(isPlaying: Boolean) {
        if (isPlaying) {
            viewModel.uiState.value = PlayerUiState.Nothing
        } else if (!viewModel.profileStore.sessionFlow.value && viewModel.overlayState.value is PlayerUiState.Nothing) {
            viewModel.uiState.value = PlayerUiState.Controls
        }
    }
}
