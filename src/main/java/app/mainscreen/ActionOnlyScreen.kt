/*
 * Destination body that draws FlagsScreen with the back callback, written as an expression body.
 * Its scope and entry parameters go unused.
 */
package app.mainscreen

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.featureflags.FlagsScreen

class ActionOnlyScreen(
    private val onBack: () -> Unit,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(
        p0: AnimatedContentScope,
        p1: NavBackStackEntry,
    ) = FlagsScreen(onBack)
}
