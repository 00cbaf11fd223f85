package app.player.info

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.LinkFetcher
import app.error.ui.ErrorUiModelMapper
import app.player.info.model.ProgramInfoState
import app.player2.PlayerFlowProvider

/**
 * Holds the program info of the live channel in the player; the loads run in the view model's
 * scope.
 */
class ProgramInfoViewModel(
    epgRepository: LinkFetcher,
    playerFlowProvider: PlayerFlowProvider,
    errorMapper: ErrorUiModelMapper,
) : ViewModel() {
    val programInfo = ProgramInfoState(viewModelScope, epgRepository, playerFlowProvider, errorMapper)
}
