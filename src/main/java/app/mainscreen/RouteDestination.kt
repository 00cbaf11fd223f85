/*
 * Chooses between two screens by routeIndex and casts its two untyped functions to the types that
 * screen expects. Index 0 decodes a SeriesNavigationModel and shows SeriesScreenPortable, with
 * primary as the navigate callback and secondary as the back handler. Any other index decodes a
 * UserProfilesNavigationModelTv and shows ProfileNavHost, with primary as a MainScreenNavigate and
 * secondary as a MainScreenNavigateReference.
 */
package app.mainscreen

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavOptions
import androidx.navigation.toRoute
import app.navigation.tv.MainScreenNavigate
import app.navigation.tv.MainScreenNavigateReference
import profile.tv.ProfileNavHost
import app.series.ui.SeriesScreenPortable
import no.renrolor.tv.core.common.navigation.model.NavigationModelPortable
import no.renrolor.tv.core.common.navigation.model.SeriesNavigationModel
import no.renrolor.tv.core.common.navigation.model.UserProfilesNavigationModelTv

class RouteDestination(
    val primary: Function<*>,
    val secondary: Function<*>,
    val routeIndex: Int,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {

    @Composable
    override fun invoke(
        `$this$composable`: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
    ) {
        when (routeIndex) {
            0 -> {
                val route: SeriesNavigationModel =
                    backStackEntry.toRoute<SeriesNavigationModel>()
                SeriesScreenPortable(
                    route,
                    primary as (NavigationModelPortable, NavOptions?) -> Unit,
                    secondary as () -> Unit,
                )
            }

            else -> {
                val route: UserProfilesNavigationModelTv =
                    backStackEntry.toRoute<UserProfilesNavigationModelTv>()
                        // Both casts here are to named types, so passing plain function callbacks
                        // with a nonzero routeIndex fails with a cast error at run time.
                        ProfileNavHost(
                    route,
                    primary as MainScreenNavigate,
                    secondary as MainScreenNavigateReference,
                )
            }
        }
    }
}
