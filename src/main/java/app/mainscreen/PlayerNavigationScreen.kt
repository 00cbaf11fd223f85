/*
 * Destination body for the player. It decodes a PlayerNavigationModel from the entry and hands it,
 * with the click and back callbacks, to navigationHost.
 */
package app.mainscreen

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.toRoute
import no.renrolor.tv.core.common.navigation.model.NavigationModelPortable
import no.renrolor.tv.core.common.navigation.model.PlayerNavigationModel
import player.ui2.navigationHost

class PlayerNavigationScreen(
    private val onBack: () -> Unit,
    private val onClick: (NavigationModelPortable) -> Unit,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(
        p0: AnimatedContentScope,
        p1: NavBackStackEntry,
    ) {
        // toRoute is not remembered, so it runs on every recomposition of this body and rebuilds
        // the model from the entry's arguments.
        val model = p1.toRoute<PlayerNavigationModel>()
        navigationHost(model, onClick, onBack)
    }
}
