/*
 * Shows the EEA confirmation as dialog content: the entry's route is decoded into
 * ConfirmEeaNavigationModelTv and handed to EeaNavigation.navigateEea along with both navigation
 * dependencies.
 */
package app.navigation.tv

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.toRoute
import we.EeaNavigation
import no.renrolor.tv.core.common.navigation.model.ConfirmEeaNavigationModelTv

/** Dialog content for the EEA confirmation. */
internal class DetailsDialogContent(
    private val dependencies: MainScreenNavigate,
    private val actions: NavigateUpReference,
) : @Composable (NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(
        backStackEntry: NavBackStackEntry,
    ) {
        // Decoding happens on each composition of the dialog, so the model reflects the arguments
        // stored in this back stack entry.
        val model = backStackEntry.toRoute<ConfirmEeaNavigationModelTv>()
        EeaNavigation.navigateEea(
            model = model,
            dependencies = dependencies,
            actions = actions,
        )
    }
}
