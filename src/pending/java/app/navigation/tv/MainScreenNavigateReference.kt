package app.navigation.tv

import androidx.compose.runtime.State
import androidx.navigation.NavHostController
import androidx.navigation.NavOptions
import no.renrolor.tv.core.common.navigation.model.NavigationModelTv
import no.renrolor.tv.core.profiles.ProfileProvider
import selrilix.SelrilixService

/**
 * Same as MainScreenNavigate except that the caller supplies NavOptions, which may be null.
 */
class MainScreenNavigateReference(
    private val navController: NavHostController,
    private val profileProvider: ProfileProvider,
    private val tabState: State<Int>,
    private val profileState: State<ProfileSession?>,
    private val selrilixService: SelrilixService?
) : (NavigationModelTv, NavOptions?) -> Unit {

    /**
     * A null options value here behaves like MainScreenNavigate.
     */
    override fun invoke(navigationModel: NavigationModelTv, options: NavOptions?) {
        navigate(
            profileProvider = profileProvider,
            navController = navController,
            selrilixService = selrilixService,
            tabState = tabState,
            profileState = profileState,
            navigationModel = navigationModel,
            options = options
        )
    }
}
