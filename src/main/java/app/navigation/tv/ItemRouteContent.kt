/*
 * Renders the player navigation route through PlayerNavigationModelHolder.PlayerNavigationRoute,
 * giving it only the MainScreenNavigate dependency.
 */
package app.navigation.tv

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import player.PlayerNavigationModelHolder

/** Route content for the player navigation route. */
internal class ItemRouteContent(
    private val dependencies: MainScreenNavigate,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
    ) {
        // Unlike PlayerRouteContent, this reads no model from the back stack entry, so the route's
        // arguments are not passed on from here.
        PlayerNavigationModelHolder.PlayerNavigationRoute(
            dependencies = dependencies,
        )
    }
}
