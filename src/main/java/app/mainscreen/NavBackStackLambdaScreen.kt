/*
 * Destination body that takes only a back-stack entry. In one expression it decodes a
 * WatchFromBeginningNavigationModel from the entry's route and passes it, with the click callback,
 * to ContinueWatchingSection.
 */
package app.mainscreen

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.toRoute
import app.buttons.ContinueWatchingSection
import no.renrolor.tv.core.common.navigation.model.NavigationModelPortable
import no.renrolor.tv.core.common.navigation.model.WatchFromBeginningNavigationModel

class NavBackStackLambdaScreen(
    private val onClick: (NavigationModelPortable) -> Unit,
) : @Composable (NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(
        p0: NavBackStackEntry,
    ) = ContinueWatchingSection(p0.toRoute<WatchFromBeginningNavigationModel>(), onClick)
}
