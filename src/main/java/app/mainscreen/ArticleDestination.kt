/*
 * Renders the film screen for a back stack entry: it decodes the entry's arguments into a
 * FilmNavigationModel and passes that model, the navigate callback and the back handler to
 * FilmScreenPortable.
 */
package app.mainscreen

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavOptions
import androidx.navigation.toRoute
import app.film.ui2.FilmScreenPortable
import no.renrolor.tv.core.common.navigation.model.FilmNavigationModel
import no.renrolor.tv.core.common.navigation.model.NavigationModelPortable

class ArticleDestination(
    val content: (NavigationModelPortable, NavOptions?) -> Unit,
    val onBack: () -> Unit,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {

    @Composable
    override fun invoke(
        `$this$composable`: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
    ) {
        // toRoute rebuilds the typed model from the entry's stored arguments, so this destination
        // must be registered for the FilmNavigationModel route.
        val route: FilmNavigationModel =
            backStackEntry.toRoute<FilmNavigationModel>()
        FilmScreenPortable(route, content, onBack)
    }
}
