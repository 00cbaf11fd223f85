package app.mainscreen

import N3.c0_2
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.toRoute
import checkplayability.CheckPlayabilityRoute
import no.renrolor.tv.core.common.navigation.model.CheckPlayabilityNavigationModel
import no.renrolor.tv.core.common.navigation.model.NavigationModelPortable

/**
 * Destination body without an animation scope, taking only the entry, composer and flags. Its
 * route must be CheckPlayabilityNavigationModel.
 */
class CheckPlayabilityScreen(
    private val onAction: (NavigationModelPortable, c0_2) -> Unit,
    private val onBack: () -> Unit,
) : Function3<NavBackStackEntry, Composer?, Int, Unit> {
    override fun invoke(
        p0: NavBackStackEntry,
        p1: Composer?,
        p2: Int,
    ) {
        val model = p0.toRoute(CheckPlayabilityNavigationModel::class)
        // The action callback comes before back, in the same order as the constructor.
        CheckPlayabilityRoute.render(model, onAction, onBack)
    }
}
