/*
 * Wraps the shared navigate call as a plain function object so that Compose can remember one
 * instance. The same instance is handed to tab content. Each request is forwarded with its
 * captured controller, services and state holders, and with null options.
 */
package app.mainscreen

import androidx.compose.runtime.State
import androidx.navigation.NavHostController
import no.renrolor.tv.core.common.navigation.model.NavigationModelPortable
import no.renrolor.tv.core.profiles.ProfileProvider
import no.renrolor.tv.library.chromecast.ChromecastPlayer
import selrilix.SelrilixService

class NavigateFunctionRef(
    private val profileProvider: ProfileProvider,
    private val chromecastPlayer: ChromecastPlayer,
    private val navController: NavHostController,
    private val selrilixService: SelrilixService,
    private val navigationModelState: State<Any?>,
    private val navOptionsState: State<Any?>
) : (NavigationModelPortable) -> Unit {
    /**
     * Always passes null NavOptions; the state holders go through unread.
     */
    override fun invoke(request: NavigationModelPortable) {
        navigate(profileProvider, chromecastPlayer, navController, selrilixService, navigationModelState, navOptionsState, request, null)
    }
}
