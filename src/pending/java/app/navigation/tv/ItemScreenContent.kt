package app.navigation.tv

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import app.channelselector.ui.ChannelSelectorScreenTv

/** Route content for the channel selector. */
internal class ItemScreenContent(
    private val dependencies: MainScreenNavigate,
) : Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
    override fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
        composer: Composer,
        changed: Int,
    ) {
        // The channel selector takes no route arguments from the entry.
        ChannelSelectorScreenTv.ChannelSelectorScreen(dependencies = dependencies)
    }
}
