/*
 * Renders an EPG channel screen: the entry's route is decoded into EpgChannelNavigationModelTv and
 * passed to EpgChannelScreenTv.EpgChannelScreen with MainScreenNavigate and the
 * MainScreenNavigateReference.
 */
package app.navigation.tv

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.toRoute
import epg.tv.EpgChannelScreenTv
import no.renrolor.tv.core.common.navigation.model.EpgChannelNavigationModelTv

/** Route content for an EPG channel. */
internal class ProfileRouteContent(
    private val dependencies: MainScreenNavigate,
    private val actions: MainScreenNavigateReference,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
    ) {
        // The entry must belong to a destination declared with EpgChannelNavigationModelTv; the
        // decoded model carries that entry's arguments to the screen.
        val model = backStackEntry.toRoute<EpgChannelNavigationModelTv>()
        EpgChannelScreenTv.EpgChannelScreen(
            model = model,
            dependencies = dependencies,
            actions = actions,
        )
    }
}
