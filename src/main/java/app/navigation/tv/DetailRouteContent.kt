/*
 * Renders SettingsScreenTv for a navigation route and hands it the MainScreenNavigate dependency
 * as its navigator.
 */
package app.navigation.tv

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import app.preferences.SettingsScreenTv

/** Route content for the settings screen. */
internal class DetailRouteContent(
    private val dependencies: MainScreenNavigate,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    /**
     * The screen gets no route model; only the navigator fixed at construction is passed on, on
     * every recomposition.
     */
    @Composable
    override fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
    ) {
        SettingsScreenTv(
            navigator = dependencies,
        )
    }
}
