package app.navigation.tv

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavBackStackEntry
import androidx.navigation.toRoute
import app.film.tv.FilmScreen
import app.program.tv.DarkSelrilixEffect
import app.program.tv.LightSelrilixEffect
import app.ui.snackbar.LocalSnackbarHostState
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
    val snackbarHost = LocalSnackbarHostState.current
    val context = LocalContext.current
    // Toasts go to the shared snackbar host as in the program route: info in the light style,
    // warnings and failures in the dark one.
    FilmScreen(
        navigationModel,
        { it.createTvNavigationModel()?.let(handler) },
        { LightSelrilixEffect(it, snackbarHost, context) },
        { DarkSelrilixEffect(it, snackbarHost, context) },
        { DarkSelrilixEffect(it, snackbarHost, context) },
    )
}
