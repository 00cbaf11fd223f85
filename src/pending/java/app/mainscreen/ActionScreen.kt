package app.mainscreen

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import app.chromecast.controller.ChromecastControllerScreenPortable

/**
 * Destination body for the Chromecast controller. It takes no route arguments and only a back
 * callback.
 */
class ActionScreen(
    private val onBack: () -> Unit,
) : Function4<AnimatedContentScope, NavBackStackEntry, Composer?, Int, Unit> {
    override fun invoke(
        p0: AnimatedContentScope,
        p1: NavBackStackEntry,
        p2: Composer?,
        p3: Int,
    ) = ChromecastControllerScreenPortable(onBack)
}
