/*
 * Shows the profile picker step of a deep link: the entry's route is decoded into
 * DeepLinkWithProfilePickerNavigationModel and given to ProfileRoute together with both navigation
 * dependencies.
 */
package app.navigation.tv

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.toRoute
import no.renrolor.tv.core.common.navigation.model.DeepLinkWithProfilePickerNavigationModel
import profile.tv.ProfileRoute

/** Route content for a deep link that goes through the profile picker. */
internal class HeaderRouteContent(
    private val dependencies: MainScreenNavigate,
    private val actions: MainScreenNavigateReference,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
    ) {
        // The decoded model carries the deep link's arguments; the entry must come from a
        // destination declared with this route type.
        val model = backStackEntry.toRoute<DeepLinkWithProfilePickerNavigationModel>()
        ProfileRoute(
            model = model,
            dependencies = dependencies,
            actions = actions,
        )
    }
}
