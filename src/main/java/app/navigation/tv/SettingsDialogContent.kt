/*
 * Shows the watch-from-beginning prompt as dialog content: the entry's route is decoded into
 * WatchFromBeginningNavigationModel and passed with MainScreenNavigate to
 * ThemeHolder.WatchFromBeginningRoute.
 */
package app.navigation.tv

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.toRoute
import no.renrolor.tv.core.common.navigation.model.WatchFromBeginningNavigationModel
import watchfrombeginning.ThemeHolder

/** Dialog content asking whether to watch from the beginning. */
internal class SettingsDialogContent(
    private val dependencies: MainScreenNavigate,
) : @Composable (NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(
        backStackEntry: NavBackStackEntry,
    ) {
        // Decoding needs the entry to come from a destination declared with this route type.
        val model = backStackEntry.toRoute<WatchFromBeginningNavigationModel>()
        ThemeHolder.WatchFromBeginningRoute(
            model = model,
            dependencies = dependencies,
        )
    }
}
