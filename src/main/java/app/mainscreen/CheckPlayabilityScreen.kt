/*
 * Destination body that decodes the back-stack entry's route into a
 * CheckPlayabilityNavigationModel and passes it, with both callbacks, to
 * CheckPlayabilityRoute.render. It takes only the entry, with no AnimatedContentScope parameter.
 */
package app.mainscreen

import androidx.navigation.NavOptions
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.toRoute
import checkplayability.CheckPlayabilityRoute
import no.renrolor.tv.core.common.navigation.model.CheckPlayabilityNavigationModel
import no.renrolor.tv.core.common.navigation.model.NavigationModelPortable

class CheckPlayabilityScreen(
    private val onAction: (NavigationModelPortable, NavOptions?) -> Unit,
    private val onBack: () -> Unit,
) : @Composable (NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(
        p0: NavBackStackEntry,
    ) {
        // toRoute rebuilds the model from the entry's arguments, so the destination must be
        // registered with this type as its route.
        val model = p0.toRoute<CheckPlayabilityNavigationModel>()
        CheckPlayabilityRoute.render(model, onAction, onBack)
    }
}
