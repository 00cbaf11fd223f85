package app.mainscreen

import N3.c0_2
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.toRoute
import app.home.page.PageScreenPortable
import no.renrolor.tv.core.common.navigation.model.NavigationModelPortable
import no.renrolor.tv.core.common.navigation.model.PageNavigationModel

/**
 * Destination body for the categories overview. The route must decode as
 * PageNavigationModel.CategoriesOverview.
 */
class ModelCompanionScreen(
    private val onAction: (NavigationModelPortable, c0_2) -> Unit,
    private val onBack: () -> Unit,
) : Function4<AnimatedContentScope, NavBackStackEntry, Composer?, Int, Unit> {
    override fun invoke(
        p0: AnimatedContentScope,
        p1: NavBackStackEntry,
        p2: Composer?,
        p3: Int,
    ) {
        val model = p1.toRoute(PageNavigationModel.CategoriesOverview::class)
        // The same page screen is used as for the front page and Page routes; only the decoded
        // model type differs.
        PageScreenPortable(model, onAction, onBack)
    }
}
