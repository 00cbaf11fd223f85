/*
 * Renders a general page: the entry's route is decoded into PageNavigationModel.Page and passed
 * with MainScreenNavigate to renderLogoTransition.
 */
package app.navigation.tv

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.toRoute
import app.pages.navigation.renderLogoTransition
import no.renrolor.tv.core.common.navigation.model.PageNavigationModel

/** Route content for a page. */
internal class VersionSectionContent(
    private val dependencies: MainScreenNavigate,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
    ) {
        // Only the decoded subtype differs from the Frontpage and CategoriesOverview classes;
        // renderLogoTransition receives the same navigator in each case.
        val model = backStackEntry.toRoute<PageNavigationModel.Page>()
        renderLogoTransition(
            navigationModel = model,
            navController = dependencies,
        )
    }
}
