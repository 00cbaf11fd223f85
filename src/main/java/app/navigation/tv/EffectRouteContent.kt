/*
 * Turns a deep link destination into a one-shot side effect: it draws no UI and, once the route
 * enters composition, decodes DeepLinkNavigationModelTv and passes it to the MainScreenNavigate
 * dependency.
 */
package app.navigation.tv

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.navigation.NavBackStackEntry
import androidx.navigation.toRoute
import no.renrolor.tv.core.common.navigation.model.DeepLinkNavigationModelTv

/** Route content that hands the deep link model on once the route is shown. */
internal class EffectRouteContent(
    private val dependencies: MainScreenNavigate,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
    ) {
        // The Unit key keeps the effect from restarting on recomposition; it runs again only if
        // the route leaves and re-enters composition.
        LaunchedEffect(Unit) {
            val model = backStackEntry.toRoute<DeepLinkNavigationModelTv>()
            dependencies.invoke(model)
        }
    }
}
