package app.mainscreen

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import app.featureflags.FlagsScreen

/**
 * Destination body for the flags screen. Only the back callback is used, and the back-stack entry
 * is ignored.
 */
class ActionOnlyScreen(
    private val onBack: () -> Unit,
) : Function4<AnimatedContentScope, NavBackStackEntry, Composer?, Int, Unit> {
    override fun invoke(
        p0: AnimatedContentScope,
        p1: NavBackStackEntry,
        p2: Composer?,
        p3: Int,
    ) = FlagsScreen(onBack)
}
