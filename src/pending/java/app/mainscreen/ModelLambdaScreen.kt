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
 * Destination body for the front page. The route must decode as PageNavigationModel.Frontpage, or
 * toRoute throws.
 */
class ModelLambdaScreen(
    private val onClick: (NavigationModelPortable, c0_2) -> Unit,
    private val onAction: () -> Unit,
) : Function4<AnimatedContentScope, NavBackStackEntry, Composer?, Int, Unit> {
    override fun invoke(
        p0: AnimatedContentScope,
        p1: NavBackStackEntry,
        p2: Composer?,
        p3: Int,
    ) {
        val model = p1.toRoute(PageNavigationModel.Frontpage::class)
        // The second callback comes from the constructor's onAction parameter and is passed in the
        // position that other page screens fill with back.
        PageScreenPortable(model, onClick, onAction)
    }
}
