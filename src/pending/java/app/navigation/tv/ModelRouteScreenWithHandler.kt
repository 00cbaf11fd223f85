package app.navigation.tv

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.toRoute
import app.film.tv.FilmScreen
import no.renrolor.tv.core.common.navigation.model.FilmNavigationModel

/**
 * Decodes the film route from the entry and shows the film screen with only the navigate handler.
 */
@Composable
fun ModelRouteScreenWithHandler(
    handler: MainScreenNavigate,
    backStackEntry: NavBackStackEntry
) {
   val navigationModel = backStackEntry.toRoute<FilmNavigationModel>()
    FilmScreen(navigationModel, handler)
}
