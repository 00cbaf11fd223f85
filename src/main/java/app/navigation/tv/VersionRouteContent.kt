/*
 * Renders the front page: the entry's route is decoded into PageNavigationModel.Frontpage and
 * passed with MainScreenNavigate to renderLogoTransition.
 */
package app.navigation.tv

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.toRoute
import app.pages.navigation.renderLogoTransition
import no.renrolor.tv.core.common.navigation.model.PageNavigationModel

/** Route content for the front page. */
internal class VersionRouteContent(
    private val dependencies: MainScreenNavigate,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
    ) {
        // The Frontpage subtype is the only detail separating this class from VersionScreenContent
        // and VersionSectionContent, which pass other PageNavigationModel subtypes to the same
        // renderLogoTransition call.
        val model: PageNavigationModel.Frontpage = backStackEntry
            .toRoute<PageNavigationModel.Frontpage>()
        renderLogoTransition(
            navigationModel = model,
            navController = dependencies,
        )
    }
}
