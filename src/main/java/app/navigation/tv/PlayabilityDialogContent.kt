/*
 * Shows the playability check as dialog content: the entry's route is decoded into
 * CheckPlayabilityNavigationModel and given to PlayabilityScreen, with MainScreenNavigate as
 * callbacks and the reference as actions.
 */
package app.navigation.tv

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.toRoute
import app.playability.PlayabilityScreen
import no.renrolor.tv.core.common.navigation.model.CheckPlayabilityNavigationModel

/** Dialog content for the playability check. */
internal class PlayabilityDialogContent(
    private val dependencies: MainScreenNavigate,
    private val actions: MainScreenNavigateReference,
) : @Composable (NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(
        backStackEntry: NavBackStackEntry,
    ) {
        // The entry must come from a destination declared with this route type so that decoding
        // matches.
        val model = backStackEntry.toRoute<CheckPlayabilityNavigationModel>()
        PlayabilityScreen(
            navigationModel = model,
            callbacks = dependencies,
            actions = actions,
        )
    }
}
