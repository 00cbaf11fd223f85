/*
 * Destination body that draws FlagsScreen with only the back callback. Neither the animation scope
 * nor the back-stack entry is read.
 */
package app.mainscreen

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.featureflags.FlagsScreen

class ActionOnlyBackScreen(
    private val onBack: () -> Unit,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(
        p0: AnimatedContentScope,
        p1: NavBackStackEntry,
    ) {
        FlagsScreen(onBack)
    }
}
