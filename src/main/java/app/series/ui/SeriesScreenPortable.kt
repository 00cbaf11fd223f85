package app.series.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavOptions
import app.program.tv.DarkSelrilixEffect
import app.program.tv.LightSelrilixEffect
import app.ui.snackbar.LocalSnackbarHostState
import no.renrolor.tv.core.common.navigation.model.NavigationModelPortable
import no.renrolor.tv.core.common.navigation.model.SeriesNavigationModel
import series.tv.SeriesContainerTv

/**
 * The series route of the phone graph. It shows the project's series container, the same one the
 * TV graph's series route uses, and opens its legacy targets through their phone navigation models
 * (targets without one are dropped). Back goes to [onNavigateUp]; toasts go to the shared snackbar
 * host as in the TV route.
 */
@Composable
fun SeriesScreenPortable(
    navigationModel: SeriesNavigationModel,
    onNavigate: (NavigationModelPortable, NavOptions?) -> Unit,
    onNavigateUp: () -> Unit,
) {
    val snackbarHost = LocalSnackbarHostState.current
    val context = LocalContext.current
    SeriesContainerTv(
        navigationModel,
        { it.createNavigationModel()?.let { model -> onNavigate(model, null) } },
        onNavigateUp,
        { LightSelrilixEffect(it, snackbarHost, context) },
        { DarkSelrilixEffect(it, snackbarHost, context) },
    )
}
