/*
 * Suspend block that collects the view model's navigation events and hands each one, in emission
 * order, to the onNavigate callback.
 */
package profile.tv

import app.common.NavigationModel
import feature.login.profile.UserProfilesViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class NavigationCollectCoroutine(
    private val viewModel: UserProfilesViewModel,
    private val onNavigate: (NavigationModel) -> Unit,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // collect suspends until the events flow completes or the launching coroutine is
        // cancelled, so this block keeps running for as long as it is active.
        viewModel.events.collect(NavigationCollector(onNavigate))
    }

    private class NavigationCollector(
        private val onNavigate: (NavigationModel) -> Unit,
    ) : FlowCollector<NavigationModel> {
        override suspend fun emit(value: NavigationModel) {
            onNavigate(value)
        }
    }
}
