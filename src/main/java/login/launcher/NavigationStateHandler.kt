/*
 * Turns a session state into navigation. Only a logged-in state with more than one profile
 * navigates, opening the profile picker, which then goes on to the front page. For example, one
 * profile leads nowhere, while two open the picker.
 */
package login.launcher

import androidx.navigation.NavOptions as NavBackStackArgs
import androidx.navigation.navOptions as navBackStackArgs
import app.profile.data.SessionState
import no.renrolor.tv.core.common.navigation.model.NavigationModelPortable as NavigationModel
import no.renrolor.tv.core.common.navigation.model.PageNavigationModel
import no.renrolor.tv.core.common.navigation.model.UserProfilesNavigationModelPortable

fun SessionState.handleSessionState(
    navigate: (NavigationModel, NavBackStackArgs) -> Unit,
) {
    when (this) {
        SessionState.Pending, SessionState.SignedOut -> {}

        is SessionState.LoggedIn -> {
            // Let the user pick a profile when the account has several
            if (allProfiles.size > 1) {
                // launchSingleTop stops a second copy of the picker from stacking up when repeated
                // emissions arrive while it is already on top.
                navigate(
                    UserProfilesNavigationModelPortable(
                        navigationTargetAfterSelection = PageNavigationModel.Frontpage()
                    ),
                    navBackStackArgs { launchSingleTop = true }
                )
            }
        }
    }
}
