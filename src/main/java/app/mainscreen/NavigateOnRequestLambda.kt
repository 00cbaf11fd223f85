/*
 * Handles a tab request by first returning the back stack to this screen's root model and then
 * moving on to the request only if it differs.
 */
package app.mainscreen

import androidx.compose.runtime.State
import androidx.navigation.NavHostController
import app.navigation.navigateBackTo
import no.renrolor.tv.core.common.navigation.model.NavigationModelPortable
import no.renrolor.tv.core.common.navigation.model.RootNavigationModel
import no.renrolor.tv.core.profiles.ProfileProvider
import no.renrolor.tv.library.chromecast.ChromecastPlayer
import selrilix.SelrilixService

class NavigateOnRequestLambda(
    private val navController: NavHostController,
    private val profileProvider: ProfileProvider,
    private val navigationModelState: State<Any?>,
    private val navOptionsState: State<Any?>,
    private val selrilixService: SelrilixService,
    private val requestedModel: RootNavigationModel.Portable,
    private val chromecastPlayer: ChromecastPlayer
) : (NavigationModelPortable) -> Unit {
    override fun invoke(request: NavigationModelPortable) {
        // Always runs first, so any further navigation starts from the root model.
        navController.navigateBackTo(requestedModel)
        // Compared by equality. Requesting the root itself stops after navigateBackTo, with no
        // second navigate call.
        if (request != requestedModel) {
            navigate(profileProvider, chromecastPlayer, navController, selrilixService, navigationModelState, navOptionsState, request, null)
        }
    }
}
