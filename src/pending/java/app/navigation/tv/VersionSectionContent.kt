package app.navigation.tv

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.toRoute
import app.pages.navigation.NavigationHost
import no.renrolor.tv.core.common.navigation.model.PageNavigationModel

/** Route content for a page. */
internal class VersionSectionContent(
    private val dependencies: MainScreenNavigate,
) : Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
    override fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
        composer: Composer,
        changed: Int,
    ) {
        // Uses the generic Page subtype, unlike the Frontpage and CategoriesOverview routes.
        val model = backStackEntry.toRoute<PageNavigationModel.Page>()
        NavigationHost.renderLogoTransition(
            model = model,
            dependencies = dependencies,
        )
    }
}
