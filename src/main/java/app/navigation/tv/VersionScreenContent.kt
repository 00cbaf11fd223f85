/*
 * Renders the categories overview page: the entry's route is decoded into
 * PageNavigationModel.CategoriesOverview and passed with MainScreenNavigate to
 * renderLogoTransition.
 */
package app.navigation.tv

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.toRoute
import app.pages.navigation.renderLogoTransition
import no.renrolor.tv.core.common.navigation.model.PageNavigationModel

/** Route content for the categories overview page. */
internal class VersionScreenContent(
    private val dependencies: MainScreenNavigate,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
    ) {
        // The entry must come from a destination declared with the CategoriesOverview subtype;
        // VersionRouteContent and VersionSectionContent handle the other PageNavigationModel
        // subtypes through the same call.
        val model: PageNavigationModel.CategoriesOverview = backStackEntry
            .toRoute<PageNavigationModel.CategoriesOverview>()
        renderLogoTransition(
            navigationModel = model,
            navController = dependencies,
        )
    }
}
