/*
 * Forwards navigation requests together with caller-chosen NavOptions, for callers that need to
 * control back stack behaviour. The captured controller, services and state holders are passed
 * along unchanged. A null navOptions reaches navigate as null, which matches the plain handlers.
 */
package app.mainscreen

import androidx.compose.runtime.State
import androidx.navigation.NavHostController
import androidx.navigation.NavOptions
import no.renrolor.tv.core.common.navigation.model.NavigationModelPortable
import no.renrolor.tv.core.profiles.ProfileProvider
import no.renrolor.tv.library.chromecast.ChromecastPlayer
import selrilix.SelrilixService

class NavigateWithOptionsRef(
    private val profileProvider: ProfileProvider,
    private val chromecastPlayer: ChromecastPlayer,
    private val navController: NavHostController,
    private val selrilixService: SelrilixService,
    private val navigationModelState: State<Any?>,
    private val navOptionsState: State<Any?>
) : (NavigationModelPortable, NavOptions?) -> Unit {
    override fun invoke(request: NavigationModelPortable, navOptions: NavOptions?) {
        navigate(profileProvider, chromecastPlayer, navController, selrilixService, navigationModelState, navOptionsState, request, navOptions)
    }
}
