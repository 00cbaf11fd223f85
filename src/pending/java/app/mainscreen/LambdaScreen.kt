package app.mainscreen

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import app.ui.navigation.ChannelsRoutePreview
import no.renrolor.tv.core.common.navigation.model.NavigationModelPortable

/**
 * Destination body for the channels route. Only the one-argument click callback is used, and the
 * back-stack entry is ignored.
 */
class LambdaScreen(
    private val onClick: (NavigationModelPortable) -> Unit,
) : Function4<AnimatedContentScope, NavBackStackEntry, Composer?, Int, Unit> {
    override fun invoke(
        p0: AnimatedContentScope,
        p1: NavBackStackEntry,
        p2: Composer?,
        p3: Int,
    ) {
        ChannelsRoutePreview(onClick)
    }
}
