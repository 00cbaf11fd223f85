/*
 * Collects UI states and asks the view model to show the controls whenever a Controls state
 * arrives.
 */
package app.player.viewmodel

class ControlsStateCollector(val viewModel: PlayerViewModel) : suspend (PlayerUiState) -> Unit {
    override suspend fun invoke(uiState: PlayerUiState) {
        if (uiState is PlayerUiState.Controls) {
            viewModel.showControls()
        }
    }
}
