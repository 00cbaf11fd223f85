/*
 * Gives the scaffold its own function object for plain navigation, built from the same inputs as
 * the tab handler. Each call forwards the request to navigate with the captured controller,
 * services and state holders, and with no NavOptions.
 */
package app.mainscreen

import androidx.compose.runtime.State
import androidx.navigation.NavHostController
import no.renrolor.tv.core.common.navigation.model.NavigationModelPortable
import no.renrolor.tv.core.profiles.ProfileProvider
import no.renrolor.tv.library.chromecast.ChromecastPlayer
import selrilix.SelrilixService

class ScaffoldNavigateFunctionRef(
    private val profileProvider: ProfileProvider,
    private val chromecastPlayer: ChromecastPlayer,
    private val navController: NavHostController,
    private val selrilixService: SelrilixService,
    private val navigationModelState: State<Any?>,
    private val navOptionsState: State<Any?>
) : (NavigationModelPortable) -> Unit {
    /**
     * Null options mean navigate receives no caller-chosen NavOptions.
     */
    override fun invoke(request: NavigationModelPortable) {
        navigate(profileProvider, chromecastPlayer, navController, selrilixService, navigationModelState, navOptionsState, request, null)
    }
}
