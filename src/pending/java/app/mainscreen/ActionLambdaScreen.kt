package app.mainscreen

import N3.c0_2
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import app.listpref.SettingsScreen
import no.renrolor.tv.core.common.navigation.model.NavigationModelPortable

/**
 * Destination body for settings. The two-argument action comes first and back second, matching the
 * screen's parameter order.
 */
class ActionLambdaScreen(
    private val onAction: (NavigationModelPortable, c0_2) -> Unit,
    private val onBack: () -> Unit,
) : Function4<AnimatedContentScope, NavBackStackEntry, Composer?, Int, Unit> {
    override fun invoke(
        p0: AnimatedContentScope,
        p1: NavBackStackEntry,
        p2: Composer?,
        p3: Int,
    ) = SettingsScreen(onAction, onBack)
}
