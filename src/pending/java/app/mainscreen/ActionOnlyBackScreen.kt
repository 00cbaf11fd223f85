package app.mainscreen

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import app.debug.FlagsScaffold

/**
 * Destination body for the flags scaffold. The route carries no arguments, so only back is
 * forwarded.
 */
class ActionOnlyBackScreen(
    private val onBack: () -> Unit,
) : Function4<AnimatedContentScope, NavBackStackEntry, Composer?, Int, Unit> {
    override fun invoke(
        p0: AnimatedContentScope,
        p1: NavBackStackEntry,
        p2: Composer?,
        p3: Int,
    ) {
        FlagsScaffold(onBack)
    }
}
