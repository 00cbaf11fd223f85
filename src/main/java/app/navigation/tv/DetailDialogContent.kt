/*
 * Supplies a dialog destination's content: on each composition it decodes the back stack entry's
 * route into a UserProfilesNavigationModelTv and passes it, with the navigate-up reference, to
 * ProfilesScreen.
 */
package app.navigation.tv

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.toRoute
import no.renrolor.tv.core.common.navigation.model.UserProfilesNavigationModelTv
import profile.tv.ProfilesScreen

/** Dialog content for the user profiles screen. */
internal class DetailDialogContent(
    private val dependencies: NavigateUpReference,
) : @Composable (NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(
        backStackEntry: NavBackStackEntry,
    ) {
        // The entry must belong to a destination declared with the UserProfilesNavigationModelTv
        // route type, since toRoute reads its arguments as that type.
        val model = backStackEntry.toRoute<UserProfilesNavigationModelTv>()
        ProfilesScreen(
            model = model,
            dependencies = dependencies,
        )
    }
}
