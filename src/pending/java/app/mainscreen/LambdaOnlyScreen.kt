package app.mainscreen

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import listroute.ListRouteContent
import no.renrolor.tv.core.common.navigation.model.NavigationModelPortable

/**
 * Destination body for the list route. Content is drawn by ListRouteContent with the click
 * callback only.
 */
class LambdaOnlyScreen(
    private val onClick: (NavigationModelPortable) -> Unit,
) : Function4<AnimatedContentScope, NavBackStackEntry, Composer?, Int, Unit> {
    override fun invoke(
        p0: AnimatedContentScope,
        p1: NavBackStackEntry,
        p2: Composer?,
        p3: Int,
    ) {
        ListRouteContent.content(onClick)
    }
}
