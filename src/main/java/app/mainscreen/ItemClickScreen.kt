/*
 * Destination body that shows ChannelSelectorScreenPortable, imported as
 * showChannelSelectorScreen, with the item-click callback. c0_2 is an import alias for NavOptions,
 * and the options argument may be null.
 */
package app.mainscreen

import androidx.navigation.NavOptions as c0_2
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.colorful.ChannelSelectorScreenPortable as showChannelSelectorScreen
import no.renrolor.tv.core.common.navigation.model.NavigationModelPortable

class ItemClickScreen(
    private val onItemClick: (NavigationModelPortable, c0_2?) -> Unit,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(
        p0: AnimatedContentScope,
        p1: NavBackStackEntry,
    ) = showChannelSelectorScreen(onItemClick)
}
