package playability

import app.program.ProgramPageState
import app.program.ProgramPageViewModelPortable

/**
 * The programme page is resumed (back from the login, the residency confirmation or the player): a playability
 * check that waited for that result ([PlayabilityOverlayViewModel.isRetryPending]) runs again for the page's programme.
 */
internal fun PlayabilityOverlayViewModel.onResumed(viewModel: ProgramPageViewModelPortable) {
    if (!isRetryPending) return
    val page = viewModel.state.value as? ProgramPageState.Success ?: return
    isRetryPending = false
    getPlayability(page.programPage.playerNavigationModel, true)
}
