package app.mainscreen

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavOptions
import androidx.navigation.toRoute
import app.ui.content.UserProfilesScreen
import no.renrolor.tv.core.common.navigation.model.NavigationModelPortable
import no.renrolor.tv.core.common.navigation.model.UserProfilesNavigationModelPortable

/**
 * Renders the portable user profiles screen for a UserProfilesNavigationModelPortable entry.
 */
class ProfileDestination(
    val content: (NavigationModelPortable, NavOptions?) -> Unit,
    val onBack: () -> Unit,
) : AnimatedContentScope.(NavBackStackEntry, Composer, Int) -> Unit {

    override fun invoke(
        `$this$composable`: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
        composer: Composer,
        changed: Int,
    ) {
        val route: UserProfilesNavigationModelPortable =
            backStackEntry.toRoute<UserProfilesNavigationModelPortable>()
        // The two nulls leave the screen's optional parameters at their defaults.
        UserProfilesScreen(route, content, onBack, null, null, composer, 0)
    }
}
