/*
 * Composes ProfileContent for a request, passing its startup flag, the fragment's view model and
 * two callbacks built from the request and fragment.
 */
package profile.tv

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.navigation.legacy.UserProfilesNavigationModelLegacy

class UserProfilesContent(private val request: UserProfilesNavigationModelLegacy, private val fragment: UserProfilesFragment) {
    @Composable
    fun invoke() {
        ProfileContent(
            request.isInStartupMode,
            remember(request, fragment) { ProfileResultHandler(request, fragment) },
            remember(fragment, request) { OnCreateViewNavigationSuspend(fragment, request) },
            fragment.viewModel,
            null,
            null
        )
    }
}
