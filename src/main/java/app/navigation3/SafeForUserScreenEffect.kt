/*
 * Collects non-null navigation results from the handler and acts on each one. An empty result
 * means the target may be opened, so the effect navigates to a deep link rebuilt from the wrapped
 * model. A toast result navigates to the model that the result carries and then shows its message
 * as a snackbar. Both navigations use single-top launch, so a copy of the destination already on
 * top of the stack is reused rather than stacked again.
 */
package app.navigation3

import androidx.compose.material3.SnackbarHostState
import androidx.navigation.navOptions
import app.navigation.tv.MainScreenNavigateReference
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext
import no.renrolor.tv.core.common.navigation.model.DeepLinkNavigationModelTv
import no.renrolor.tv.core.common.navigation.model.SafeForUserNavigationModelTv

internal suspend fun SafeForUserScreenEffect(viewModel: NavigationHandler, onNavigate: MainScreenNavigateReference, navigationModel: SafeForUserNavigationModelTv, sender: SnackbarHostState) {
    // Null states are dropped before the result is matched.
    viewModel.state.filterNotNull().collect { navigationResult ->
        when (navigationResult) {
            is NavigationResult.EmptyResult -> {
                // Rebuilds the target as a deep link with isSafe forced to true; other fields
                // copied unchanged.
                onNavigate(
                    DeepLinkNavigationModelTv(
                        destination = navigationModel.navigationModel.destination,
                        seriesId = navigationModel.navigationModel.seriesId,
                        seasonId = navigationModel.navigationModel.seasonId,
                        prfId = navigationModel.navigationModel.prfId,
                        channelId = navigationModel.navigationModel.channelId,
                        pageId = navigationModel.navigationModel.pageId,
                        isEpg = navigationModel.navigationModel.isEpg,
                        isSafe = true,
                        startTime = navigationModel.navigationModel.startTime,
                        autoplay = navigationModel.navigationModel.autoplay,
                    ),
                    navOptions { launchSingleTop = true }
                )
            }
            is NavigationResult.ToastResult -> {
                onNavigate(navigationResult.navigationModel, navOptions { launchSingleTop = true })
                // The snackbar is still shown when the screen leaves composition after navigating
                withContext(NonCancellable) {
                    // Passes the whole toast result on; the extension casts it back to ToastResult
                    // to read its message.
                    sender.TvSafetyCollectEffect(navigationResult)
                }
            }
        }
    }
}
