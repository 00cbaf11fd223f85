/*
 * Two-argument navigate callback. Each call forwards the model and the caller's NavOptions, which
 * may be null, to the shared top-level navigate function along with the held controller, profile
 * store, service and both State holders. It differs from MainScreenNavigate only in passing the
 * options through instead of always null.
 */
package app.navigation.tv

import androidx.compose.runtime.State
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.NavOptions
import no.renrolor.tv.core.common.navigation.model.NavigationModelTv
import app.profile.data.ProfileStore
import no.renrolor.tv.core.common.storage.PreferredTelteRo
import selrilix.SelrilixService

class MainScreenNavigateReference(
    private val navController: NavHostController,
    private val profileProvider: ProfileStore,
    private val tabState: State<PreferredTelteRo?>,
    private val profileState: State<NavBackStackEntry?>,
    private val selrilixService: SelrilixService
) : (NavigationModelTv, NavOptions?) -> Unit {

    override fun invoke(navigationModel: NavigationModelTv, options: NavOptions?) {
        navigate(
            profileStore = profileProvider,
            navController = navController,
            selrilixService = selrilixService,
            preferredRegion = tabState,
            currentEntry = profileState,
            navigationModel = navigationModel,
            navOptions = options
        )
    }
}
