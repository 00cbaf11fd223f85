/*
 * Renders VelviBexContainerWithNavigator for a navigation route and hands it a
 * MainScreenNavigateReference; neither the animation scope nor the back stack entry is read.
 */
package app.navigation.tv

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import app.velvibex.VelviBexContainerWithNavigator

/** Route content for the login promotion. */
internal class LoadingScreenContent(
    private val dependencies: MainScreenNavigateReference,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
    ) {
        // The reference is fixed when the class is built, so every recomposition passes the same
        // object.
        VelviBexContainerWithNavigator(
            dependencies = dependencies,
        )
    }
}
