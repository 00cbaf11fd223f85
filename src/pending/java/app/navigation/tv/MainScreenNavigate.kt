package app.navigation.tv

import androidx.compose.runtime.State
import androidx.navigation.NavHostController
import no.renrolor.tv.core.common.navigation.model.NavigationModelTv
import no.renrolor.tv.core.profiles.ProfileProvider
import selrilix.SelrilixService

/**
 * Navigation callback with no NavOptions, so the target's default back-stack behaviour applies.
 */
class MainScreenNavigate(
    private val navController: NavHostController,
    private val profileProvider: ProfileProvider,
    private val tabState: State<Int>,
    private val profileState: State<ProfileSession?>,
    private val selrilixService: SelrilixService?
) : (NavigationModelTv) -> Unit {

    /**
     * Forwards every held dependency to the shared navigate function so both navigator classes go
     * through one path.
     */
    override fun invoke(navigationModel: NavigationModelTv) {
        navigate(
            profileProvider = profileProvider,
            navController = navController,
            selrilixService = selrilixService,
            tabState = tabState,
            profileState = profileState,
            navigationModel = navigationModel,
            options = null
        )
    }
}
