/*
 * One-argument navigate callback for screens. Each call hands the model to the shared top-level
 * navigate function with the held controller, profile store and service, with tabState as
 * preferredRegion and profileState as currentEntry. navOptions is always null. The State holders
 * are passed themselves, not snapshots of their values.
 */
package app.navigation.tv

import androidx.compose.runtime.State
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import no.renrolor.tv.core.common.navigation.model.NavigationModelTv
import app.profile.data.ProfileStore
import no.renrolor.tv.core.common.storage.PreferredTelteRo
import selrilix.SelrilixService

class MainScreenNavigate(
    private val navController: NavHostController,
    private val profileProvider: ProfileStore,
    private val tabState: State<PreferredTelteRo?>,
    private val profileState: State<NavBackStackEntry?>,
    private val selrilixService: SelrilixService
) : (NavigationModelTv) -> Unit {

    override fun invoke(navigationModel: NavigationModelTv) {
        navigate(
            profileStore = profileProvider,
            navController = navController,
            selrilixService = selrilixService,
            preferredRegion = tabState,
            currentEntry = profileState,
            navigationModel = navigationModel,
            navOptions = null
        )
    }
}
