package app.navigation.tv

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import app.navigation.callbacks.NavigationCallbacks

/** Adapter wrapping NavigationCallbacks#Content(MainScreenNavigateReference). */
internal class PageRouteContent(
    private val dependencies: MainScreenNavigateReference,
) : Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
    /**
     * The scope, entry, composer and changed flags are ignored; the same screen is drawn for every
     * back stack entry of this route.
     */
    override fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
        composer: Composer,
        changed: Int,
    ) {
        NavigationCallbacks.Content(dependencies = dependencies)
    }
}
