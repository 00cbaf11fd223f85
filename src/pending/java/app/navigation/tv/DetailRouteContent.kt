package app.navigation.tv

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import app.preferences.SettingsScreenTv

/** Route content for the settings screen. */
internal class DetailRouteContent(
    private val dependencies: MainScreenNavigate,
) : Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
    override fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
        composer: Composer,
        changed: Int,
    ) {
        // Settings takes no route arguments, so the back stack entry is not read.
        SettingsScreenTv(
            dependencies = dependencies,
        )
    }
}
