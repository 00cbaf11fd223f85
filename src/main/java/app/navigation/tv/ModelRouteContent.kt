/*
 * Shows the device code screen as a full navigation route: the entry's route is decoded into
 * DeviceCodeNavigationModelTv and given to DeviceCodeScreenContainer with the navigate-up
 * reference, the profile reference and the routing lambda.
 */
package app.navigation.tv

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.toRoute
import app.player.ui.RoutingLambda
import devicecode.DeviceCodeScreenContainer
import no.renrolor.tv.core.common.navigation.model.DeviceCodeNavigationModelTv

/** Route content for the device code screen. */
internal class ModelRouteContent(
    private val dependencies: NavigateUpReference,
    private val actions: MainScreenNavigateReference,
    private val onNavigate: RoutingLambda,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
    ) {
        val model = backStackEntry.toRoute<DeviceCodeNavigationModelTv>()
        // popUpOnClose is false for this route form, while the dialog form in ModelDialogContent
        // passes true; this flag is the only argument that differs between them.
        DeviceCodeScreenContainer(
            navigationModel = model,
            navigateUp = dependencies,
            profileState = actions,
            popUpOnClose = false,
            dispatch = onNavigate::invoke,
        )
    }
}
