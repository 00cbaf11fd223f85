package app.callbacks

import app.common.NavigationModel
import no.renrolor.tv.core.common.NavigationType
import playability.PlayabilityOverlayViewModel
import playability.PosterUiModel.PlayabilityAction

/**
 * Handles the overlay button. For PROVE_YOU_LIVE_IN_NORWAY the next playability check first
 * waits for the login and reloads the profiles, and the residency confirmation is opened.
 */
internal class SwitchedCallback(
    private val viewModel: PlayabilityOverlayViewModel,
    private val onNavigate: (NavigationModel) -> Unit,
) : (PlayabilityAction) -> Unit {
    override fun invoke(action: PlayabilityAction) {
        when (action) {
            PlayabilityAction.PROVE_YOU_LIVE_IN_NORWAY -> {
                viewModel.isLoading = true
                onNavigate(NavigationModel(NavigationType.NORWEGIAN_RESIDENCY_CONFIRMATION))
            }
        }
    }
}
