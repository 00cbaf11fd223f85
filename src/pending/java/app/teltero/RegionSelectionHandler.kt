package app.teltero

import androidx.lifecycle.viewModelScope
import app.profile.data.activeProfile
import app.common.launchWithErrorHandling
import app.errors.ErrorHandler
import kotlinx.coroutines.launch

/**
 * Starts a region update for the active profile, or reports failure when there is none.
 */
class RegionSelectionHandler(private val viewModel: TelteRoViewModel) : (TelteRoUiModel) -> Unit {
    override fun invoke(ui: TelteRoUiModel) {
        val profile = viewModel.loginRepository.session.activeProfile
        val profileId = profile?.getProfileId()

        // An update needs both a profile and its id; if either is missing, the failure coroutine
        // runs instead.
        if (profile != null && profileId != null) {
            viewModel.launchWithErrorHandling(
                viewModel.ioDispatcher,
                ErrorHandler(2, viewModel),
                RegionUpdateCoroutine(viewModel, profileId, ui),
            )
        } else {
            viewModel.viewModelScope.launch(viewModel.ioDispatcher, block = RegionUpdateFailureCoroutine(viewModel))
        }
    }
}
