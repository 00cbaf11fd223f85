/*
 * Renders ProfilePickerScreen for a navigation route and passes the MainScreenNavigateReference as
 * navigateTo; no route arguments are decoded.
 */
package app.navigation.tv

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import app.navigation.callbacks.ProfilePickerScreen

/** Adapter wrapping ProfilePickerScreen(MainScreenNavigateReference). */
internal class PageRouteContent(
    private val dependencies: MainScreenNavigateReference,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
    ) {
        // The picker receives the reference fixed at construction, the same one on every
        // recomposition.
        ProfilePickerScreen(navigateTo = dependencies)
    }
}
