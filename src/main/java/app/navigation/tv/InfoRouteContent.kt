/*
 * Renders SearchScreen for the search route: the entry's arguments are decoded into a
 * SearchNavigationModel, and the MainScreenNavigate dependency is passed as its navigate callback.
 */
package app.navigation.tv

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.toRoute
import app.feature.imagecaption.SearchScreen
import no.renrolor.tv.core.common.navigation.model.SearchNavigationModel

/** Route content for search. */
internal class InfoRouteContent(
    private val dependencies: MainScreenNavigate,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
    ) {
        // The model is decoded from this entry on each composition rather than held in the class,
        // so one instance can serve any entry of the destination.
        val model = backStackEntry.toRoute<SearchNavigationModel>()
        SearchScreen(
            searchNavigationModel = model,
            navigate = dependencies,
        )
    }
}
