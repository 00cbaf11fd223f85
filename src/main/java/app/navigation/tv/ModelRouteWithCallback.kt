/*
 * Rebuilds the EditProfileNavigationModelTv from the entry's route and shows EditProfileScreen
 * with the navigate-up and navigation callbacks.
 */
package app.navigation.tv

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.toRoute
import no.renrolor.tv.core.common.navigation.model.EditProfileNavigationModelTv
import profile.EditProfileScreen

@Composable
fun ModelRouteWithCallback(
    callback: NavigateUpReference,
    handler: MainScreenNavigate,
    backStackEntry: NavBackStackEntry
) {
    // toRoute expects this entry's route to be an EditProfileNavigationModelTv destination.
    val modelTv = backStackEntry.toRoute<EditProfileNavigationModelTv>()
    EditProfileScreen(modelTv, callback, handler)
}
