/*
 * Destination body matching Navigation Compose's content signature. It ignores the animation scope
 * and back-stack entry, and draws SettingsScreen with both callbacks unchanged.
 */
package app.mainscreen

import androidx.navigation.NavOptions
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.listpref.SettingsScreen
import no.renrolor.tv.core.common.navigation.model.NavigationModelPortable

/**
 * onAction gets a navigation model plus optional NavOptions, and onBack takes no arguments.
 */
class ActionLambdaScreen(
    private val onAction: (NavigationModelPortable, NavOptions?) -> Unit,
    private val onBack: () -> Unit,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(
        p0: AnimatedContentScope,
        p1: NavBackStackEntry,
    ) = SettingsScreen(onAction, onBack)
}
