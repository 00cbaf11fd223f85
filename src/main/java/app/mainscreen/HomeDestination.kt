/*
 * Picks one of two screens by routeIndex. Index 0 decodes a
 * DeepLinkWithProfilePickerNavigationModel from the back stack entry and shows UserProfilesRoute;
 * any other index shows ProfileTabLoginContent. The single untyped action is cast to whichever
 * callback type the chosen screen needs.
 */
package app.mainscreen

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavOptions
import androidx.navigation.toRoute
import app.ui.content.UserProfilesRoute
import app.navigation.tv.MainScreenNavigate
import profile.tv.ProfileTabLoginContent
import no.renrolor.tv.core.common.navigation.model.DeepLinkWithProfilePickerNavigationModel
import no.renrolor.tv.core.common.navigation.model.NavigationModelPortable

class HomeDestination(
    val action: Function<*>,
    val routeIndex: Int,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {

    @Composable
    override fun invoke(
        `$this$composable`: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
    ) {
        when (routeIndex) {
            0 -> {
                val route: DeepLinkWithProfilePickerNavigationModel =
                    backStackEntry.toRoute<DeepLinkWithProfilePickerNavigationModel>()
                // When routeIndex is 0, action must be a two-argument function taking a navigation
                // model and optional NavOptions.
                UserProfilesRoute(action as (NavigationModelPortable, NavOptions?) -> Unit, route)
            }

            else -> {
                // For every index other than 0, action must be a MainScreenNavigate, or this cast
                // fails at run time.
                ProfileTabLoginContent(action as MainScreenNavigate)
            }
        }
    }
}
