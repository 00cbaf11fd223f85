package app.mainscreen

import N3.c0_2
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import app.colorful.showChannelSelectorScreen
import no.renrolor.tv.core.common.navigation.model.NavigationModelPortable

/**
 * Destination body for the channel selector; it ignores the back-stack entry, so the screen takes
 * no route arguments.
 */
class ItemClickScreen(
    private val onItemClick: (NavigationModelPortable, c0_2) -> Unit,
) : Function4<AnimatedContentScope, NavBackStackEntry, Composer?, Int, Unit> {
    /**
     * Only the two-argument click callback reaches the screen. The composer and flags parameters
     * are passed on to nothing.
     */
    override fun invoke(
        p0: AnimatedContentScope,
        p1: NavBackStackEntry,
        p2: Composer?,
        p3: Int,
    ) = showChannelSelectorScreen(onItemClick)
}
