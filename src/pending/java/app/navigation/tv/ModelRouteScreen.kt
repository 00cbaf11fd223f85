package app.navigation.tv

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.toRoute
import no.renrolor.tv.core.common.navigation.model.SeriesNavigationModel
import series.SeriesScreen

/**
 * Decodes the series route from the entry's arguments; this fails if the entry does not hold that
 * route type.
 */
@Composable
fun ModelRouteScreen(
    handler: MainScreenNavigate,
    callback: NavigateUpReference,
    backStackEntry: NavBackStackEntry
) {
   val navigationModel = backStackEntry.toRoute<SeriesNavigationModel>()
    SeriesScreen(navigationModel, handler, callback)
}
