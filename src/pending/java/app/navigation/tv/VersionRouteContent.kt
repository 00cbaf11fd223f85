package app.navigation.tv

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.toRoute
import app.pages.navigation.NavigationHost
import no.renrolor.tv.core.common.navigation.model.PageNavigationModel

/** Route content for the front page. */
internal class VersionRouteContent(
    private val dependencies: MainScreenNavigate,
) : Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
    override fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
        composer: Composer,
        changed: Int,
    ) {
        // The explicit type pins toRoute to Frontpage, so an entry of another page kind throws
        // instead of rendering.
        val model: PageNavigationModel.Frontpage = backStackEntry
            .toRoute<PageNavigationModel.Frontpage>()
        // Shares renderLogoTransition with the categories and page routes; only the model type
        // differs.
        NavigationHost.renderLogoTransition(
            model = model,
            dependencies = dependencies,
        )
    }
}
