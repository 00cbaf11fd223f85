/*
 * Renders SafeForUserScreen for a navigation route: the entry's route is decoded into
 * SafeForUserNavigationModelTv and passed along with the MainScreenNavigateReference as its
 * onNavigate.
 */
package app.navigation.tv

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.toRoute
import app.navigation3.SafeForUserScreen
import no.renrolor.tv.core.common.navigation.model.SafeForUserNavigationModelTv

/** Route content for the safe-for-user screen. */
internal class SectionRouteContent(
    private val dependencies: MainScreenNavigateReference,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
    ) {
        // The model is rebuilt from this entry's arguments on each composition; the class itself
        // holds only the navigation reference.
        val model = backStackEntry.toRoute<SafeForUserNavigationModelTv>()
        SafeForUserScreen(
            navigationModel = model,
            onNavigate = dependencies,
        )
    }
}
