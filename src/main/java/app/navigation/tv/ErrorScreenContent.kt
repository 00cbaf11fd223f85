/*
 * Renders ChildLivePageScreen for a navigation route, passing the MainScreenNavigate dependency as
 * its navController; no route arguments are read.
 */
package app.navigation.tv

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import app.ui.actions.ChildLivePageScreen

/** Route content for the children's live page. */
internal class ErrorScreenContent(
    private val dependencies: MainScreenNavigate,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
    ) {
        // The class holds no other state, so each recomposition passes the same dependency.
        ChildLivePageScreen(navController = dependencies)
    }
}
