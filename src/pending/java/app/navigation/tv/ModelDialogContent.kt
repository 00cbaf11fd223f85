package app.navigation.tv

import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.toRoute
import app.player.ui.DispatchLambda
import devicecode.DeviceCodeScreenContainer
import no.renrolor.tv.core.common.navigation.model.DeviceCodeNavigationModelTv

/** Dialog content for the device code screen. */
internal class ModelDialogContent(
    private val dependencies: NavigateUpReference,
    private val actions: MainScreenNavigateReference,
    private val onNavigate: DispatchLambda,
) : Function3<NavBackStackEntry, Composer, Int, Unit> {
    override fun invoke(
        backStackEntry: NavBackStackEntry,
        composer: Composer,
        changed: Int,
    ) {
        // Same decode as ModelRouteContent; only isDialog differs.
        val model = backStackEntry.toRoute<DeviceCodeNavigationModelTv>()
        // isDialog true selects the dialog presentation of the device code container.
        DeviceCodeScreenContainer(
            model = model,
            dependencies = dependencies,
            actions = actions,
            isDialog = true,
            onNavigate = onNavigate,
        )
    }
}
