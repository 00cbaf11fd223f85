/*
 * Renders the user profiles screen for a back stack entry. It decodes the entry into a
 * UserProfilesNavigationModelPortable and shows UserProfilesContent, imported here as
 * UserProfilesScreen.
 */
package app.mainscreen

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavOptions
import androidx.navigation.toRoute
import app.ui.content.UserProfilesContent as UserProfilesScreen
import no.renrolor.tv.core.common.navigation.model.NavigationModelPortable
import no.renrolor.tv.core.common.navigation.model.UserProfilesNavigationModelPortable

class ProfileDestination(
    val content: (NavigationModelPortable, NavOptions?) -> Unit,
    val onBack: () -> Unit,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {

    @Composable
    override fun invoke(
        `$this$composable`: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
    ) {
        // toRoute rebuilds the typed model from the entry's arguments, so this destination must be
        // registered for that route type. This screen takes the navigate callback first and the
        // route second, which is the reverse of the film and program screens.
        val route: UserProfilesNavigationModelPortable =
            backStackEntry.toRoute<UserProfilesNavigationModelPortable>()
        // The screen fills the route; back is the graph's own (the screen takes no back of its own).
        UserProfilesScreen(content, route, Modifier.fillMaxSize())
    }
}
