package app.navigation.tv

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.toRoute
import app.player.controls.PlayerNavigationContainer
import no.renrolor.tv.core.common.navigation.model.PlayerNavigationModel

/** Route content for the player. */
internal class PlayerRouteContent(
    private val dependencies: MainScreenNavigate,
    private val actions: NavigateUpReference,
) : Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
    /**
     * Dependencies and actions are passed straight through to the container.
     */
    override fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
        composer: Composer,
        changed: Int,
    ) {
        // The player model must decode from the entry; a mismatched route type throws here.
        val model = backStackEntry.toRoute<PlayerNavigationModel>()
        PlayerNavigationContainer(
            model = model,
            dependencies = dependencies,
            actions = actions,
        )
    }
}
