package app.playability

import androidx.navigation.navOptions
import app.navigation.tv.MainScreenNavigateReference
import no.renrolor.tv.core.common.navigation.model.CheckPlayabilityNavigationModel
import no.renrolor.tv.core.common.navigation.model.NavigationModelTv
import playability.Playability

/**
 * Opens the checked destination in place of the check: the check's own entry is popped, so going
 * back does not run the check again.
 */
internal fun CheckPlayabilityTvCoroutine(
    actions: MainScreenNavigateReference,
    state: Playability.Playable<NavigationModelTv>,
    navigationModel: CheckPlayabilityNavigationModel,
) {
    actions(state.navigationModel, navOptions { popUpTo(navigationModel) { inclusive = true } })
}
