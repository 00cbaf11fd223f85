/*
 * Renders ChannelSelectorScreen for a navigation route and passes the MainScreenNavigate
 * dependency as its navigation; the back stack entry is not read.
 */
package app.navigation.tv

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import app.channelselector.ui.ChannelSelectorScreen

/** Route content for the channel selector. */
internal class ItemScreenContent(
    private val dependencies: MainScreenNavigate,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
    ) {
        // The screen receives only the navigator, so nothing from the animation scope reaches it.
        ChannelSelectorScreen(navigation = dependencies)
    }
}
