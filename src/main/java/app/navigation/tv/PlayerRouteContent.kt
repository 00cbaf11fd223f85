/*
 * Renders the player for a navigation route: the entry's route is decoded into
 * PlayerNavigationModel and passed to PlayerNavigationContainer with MainScreenNavigate and the
 * NavigateUpReference.
 */
package app.navigation.tv

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.toRoute
import app.player.controls.PlayerNavigationContainer
import no.renrolor.tv.core.common.navigation.model.PlayerNavigationModel

/** Route content for the player. */
internal class PlayerRouteContent(
    private val dependencies: MainScreenNavigate,
    private val actions: NavigateUpReference,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
    ) {
        // The model is decoded from this entry on each composition, so one instance can serve any
        // player entry on the back stack.
        val model = backStackEntry.toRoute<PlayerNavigationModel>()
        PlayerNavigationContainer(
            navigationModel = model,
            navigateReference = dependencies,
            navigateUpReference = actions,
        )
    }
}
