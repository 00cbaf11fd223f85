/*
 * Renders LogoutProfileHost for a navigation route and passes the navigate-up reference and the
 * MainScreenNavigateReference straight through; no route arguments are read.
 */
package app.navigation.tv

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import logoutprofile.LogoutProfileHost

/** Route content for logging out of a profile. */
internal class PlayerScreenContent(
    private val dependencies: NavigateUpReference,
    private val actions: MainScreenNavigateReference,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
    ) {
        // Both dependencies are fixed at construction, so every recomposition hands the host the
        // same objects.
        LogoutProfileHost(
            dependencies = dependencies,
            actions = actions,
        )
    }
}
