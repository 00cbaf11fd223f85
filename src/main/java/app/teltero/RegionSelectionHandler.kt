package app.teltero

import app.profile.data.activeProfile

/**
 * Starts a region update for the active profile, or reports failure when there is none.
 */
class RegionSelectionHandler(private val viewModel: TelteRoViewModel) : (TelteRoUiModel) -> Unit {
    override fun invoke(ui: TelteRoUiModel) {
        // Without an active profile the id is null, and the view model reports the failure
        // instead of updating.
        viewModel.updateRegion(viewModel.loginRepository.session.activeProfile?.profileId, ui)
    }
}
