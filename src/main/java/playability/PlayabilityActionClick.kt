package playability

import androidx.lifecycle.viewModelScope
import app.navigation.legacy.PlayerNavigationModelLegacy
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * A click on the action button of a non-playable poster. Proving residency in Norway goes through
 * the login; once the session has changed, the programme's playability is checked again (shown
 * even when it is still refused). A null action, a label without a known action, does nothing.
 */
internal fun PlayabilityOverlayViewModel.handleClick(posterAction: PosterUiModel.PlayabilityAction?, navModel: PlayerNavigationModelLegacy) {
    if (posterAction != PosterUiModel.PlayabilityAction.PROVE_YOU_LIVE_IN_NORWAY) return
    viewModelScope.launch {
        val sessionBefore = profileProvider.session
        profileActions.launchLogin(null)
        profileProvider.sessionFlow.first { it != sessionBefore }
        getPlayability(navModel, true)
    }
}
