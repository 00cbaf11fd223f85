/*
 * Shows the device code screen as a dialog: the entry's route is decoded into
 * DeviceCodeNavigationModelTv and passed to DeviceCodeScreenContainer with the navigate-up
 * reference, the profile reference and the routing lambda.
 */
package app.navigation.tv

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.toRoute
import app.player.ui.RoutingLambda
import devicecode.DeviceCodeScreenContainer
import no.renrolor.tv.core.common.navigation.model.DeviceCodeNavigationModelTv

/** Dialog content for the device code screen. */
internal class ModelDialogContent(
    private val dependencies: NavigateUpReference,
    private val actions: MainScreenNavigateReference,
    private val onNavigate: RoutingLambda,
) : @Composable (NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(
        backStackEntry: NavBackStackEntry,
    ) {
        val model = backStackEntry.toRoute<DeviceCodeNavigationModelTv>()
        // popUpOnClose is true here and false in ModelRouteContent, which otherwise passes the
        // same arguments to this container for the route form.
        DeviceCodeScreenContainer(
            navigationModel = model,
            navigateUp = dependencies,
            profileState = actions,
            popUpOnClose = true,
            dispatch = onNavigate::invoke,
        )
    }
}
