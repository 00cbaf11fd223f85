package app.mainscreen

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavOptions
import androidx.navigation.toRoute
import app.film.ui2.UserProfilesRoute
import app.navigation.tv.MainScreenNavigate
import profile.tv.ProfileTabLoginContent
import no.renrolor.tv.core.common.navigation.model.DeepLinkWithProfilePickerNavigationModel
import no.renrolor.tv.core.common.navigation.model.NavigationModelPortable

/**
 * Picks the deep-link profile picker or the profile tab login content by routeIndex.
 */
class HomeDestination(
    val action: Function<*>,
    val routeIndex: Int,
) : AnimatedContentScope.(NavBackStackEntry, Composer, Int) -> Unit {

    override fun invoke(
        `$this$composable`: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
        composer: Composer,
        changed: Int,
    ) {
        when (routeIndex) {
            // Index 0 decodes deep-link arguments; every other value shows login content and never
            // reads the entry.
            0 -> {
                val route: DeepLinkWithProfilePickerNavigationModel =
                    backStackEntry.toRoute<DeepLinkWithProfilePickerNavigationModel>()
                // action must be a navigate function here and a MainScreenNavigate on the other
                // branch.
                UserProfilesRoute(action as (NavigationModelPortable, NavOptions?) -> Unit, route, composer, 0)
            }

            else -> {
                ProfileTabLoginContent(action as MainScreenNavigate, composer, 0)
            }
        }
    }
}
