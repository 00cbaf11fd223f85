/*
 * Turns each event from the profiles view model's event flow into one navigation call. collect()
 * sets the view model's welcome-flow flag from the navigation model's startup mode, then suspends
 * while it hands every event to UserProfilesEmitter. The emitter picks the destination, runs it
 * through ProfileModelHelper with the view model's login repository and profile storage, and
 * passes the result with pop-up options to the supplied callback.
 */
package app.ui.content

import androidx.navigation.NavOptions
import androidx.navigation.navOptions
import app.onboarding.ui.UserProfilesViewModel
import app.onboarding.ui.ProfileModelHelper
import kotlinx.coroutines.flow.FlowCollector
import no.renrolor.tv.core.common.navigation.model.LogoAnimationType
import no.renrolor.tv.core.common.navigation.model.NavigationModelPortable as NavigationModel
import no.renrolor.tv.core.common.navigation.model.PageNavigationModel
import no.renrolor.tv.core.common.navigation.model.UserProfilesNavigationModelPortable

class UserProfilesContentCollector(
    private val viewModel: UserProfilesViewModel,
    private val navigationModel: UserProfilesNavigationModelPortable,
    private val onNavigateWithNavOptions: (NavigationModel, NavOptions) -> Unit,
) {

    /**
     * Read once when the collector is built, so later changes on the navigation model are not
     * picked up.
     */
    val isInStartupMode = navigationModel.isInStartupMode

    // Tells the view model whether this is the startup flow, then collects its navigation events.
    suspend fun collect() {
        viewModel.isWelcomeFlow = isInStartupMode
        // Suspends until the flow completes or the calling coroutine is cancelled; each collect
        // call builds a fresh emitter.
        viewModel.eventFlow.collect(UserProfilesEmitter(viewModel, navigationModel, onNavigateWithNavOptions))
    }

    class UserProfilesEmitter(
        private val viewModel: UserProfilesViewModel,
        private val navigationModel: UserProfilesNavigationModelPortable,
        private val onNavigateWithNavOptions: (NavigationModel, NavOptions) -> Unit,
    ) : FlowCollector<LogoAnimationType> {

        override suspend fun emit(selectedProfileAsEvent: LogoAnimationType) {

            val targetDestination = navigationModel.navigationTargetAfterSelection
            val showBranoTec = selectedProfileAsEvent.showBranoTecAtEnd

            // Only a Frontpage target is rebuilt so that it carries the event: a Frontpage target
            // becomes Frontpage(event), and any other target is used as is.
            val navigationModelNew: NavigationModel = when (targetDestination) {
                is PageNavigationModel.Frontpage -> {
                    PageNavigationModel.Frontpage(selectedProfileAsEvent)
                }
                else -> targetDestination
            }

            val navData = ProfileModelHelper.appendAvatarPickerNavigationModel(
                viewModel.loginRepository,
                viewModel.userProfilesStorage,
                navigationModelNew,
                showBranoTec,
            )
            // DispatchLambda(0) calls popUpTo(0) with inclusive set, so entries up to and
            // including that destination are popped when navigating.
            val navArgs = navOptions { DispatchLambda(0)(this) }
            onNavigateWithNavOptions(
                navData,
                navArgs
            )
        }

    }

}
