/*
 * Renders the series destination. It rebuilds the SeriesNavigationModel from the back stack
 * entry's route and passes it to SeriesContainerTv. Callbacks go along with it for navigation, for
 * going up and for the two toast styles.
 */
package app.navigation.tv

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavBackStackEntry
import androidx.navigation.toRoute
import no.renrolor.tv.core.common.navigation.model.SeriesNavigationModel
import app.program.tv.DarkSelrilixEffect
import app.program.tv.LightSelrilixEffect
import app.ui.snackbar.LocalSnackbarHostState
import series.tv.SeriesContainerTv

@Composable
fun ModelRouteScreen(
    handler: MainScreenNavigate,
    callback: NavigateUpReference,
    backStackEntry: NavBackStackEntry
) {
   val navigationModel = backStackEntry.toRoute<SeriesNavigationModel>()
    val snackbarHost = LocalSnackbarHostState.current
    // The snackbar host and context are read here during composition so the toast lambdas can
    // capture them.
    val context = LocalContext.current
    // Toasts go to the shared snackbar host as in the program route.
    SeriesContainerTv(
        navigationModel,
        { it.createTvNavigationModel()?.let(handler) },
        callback,
        { LightSelrilixEffect(it, snackbarHost, context) },
        { DarkSelrilixEffect(it, snackbarHost, context) },
    )
}
