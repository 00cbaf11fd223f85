/*
 * Destination body that shows ChannelsRoute and forwards its clicks to onClick.
 */
package app.mainscreen

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.ui.navigation.ChannelsRoute
import no.renrolor.tv.core.common.navigation.model.NavigationModelPortable

class LambdaScreen(
    private val onClick: (NavigationModelPortable) -> Unit,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(
        p0: AnimatedContentScope,
        p1: NavBackStackEntry,
    ) {
        // Each value ChannelsRoute reports is wrapped in NavigationModelPortable before it reaches
        // onClick, so the caller receives a navigation model.
        ChannelsRoute({ onClick(NavigationModelPortable(it)) })
    }
}
