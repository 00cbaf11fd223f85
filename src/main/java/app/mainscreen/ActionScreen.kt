/*
 * Destination body that draws ChromecastControllerScreenPortable with the back callback alone. The
 * animation scope and back-stack entry it is given are never read.
 */
package app.mainscreen

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.chromecast.controller.ChromecastControllerScreenPortable

class ActionScreen(
    private val onBack: () -> Unit,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(
        p0: AnimatedContentScope,
        p1: NavBackStackEntry,
    ) = ChromecastControllerScreenPortable(onBack)
}
