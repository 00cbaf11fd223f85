package app.mainscreen

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import epg.ui.showEpgScreen
import no.renrolor.tv.core.common.navigation.model.NavigationModelPortable

/**
 * Destination body for the EPG screen. It needs no route arguments; back and click callbacks are
 * handed over in that order.
 */
class ActionWithLambdaScreen(
    private val onBack: () -> Unit,
    private val onClick: (NavigationModelPortable) -> Unit,
) : Function4<AnimatedContentScope, NavBackStackEntry, Composer?, Int, Unit> {
    override fun invoke(
        p0: AnimatedContentScope,
        p1: NavBackStackEntry,
        p2: Composer?,
        p3: Int,
    ) = showEpgScreen(onBack, onClick)
}
