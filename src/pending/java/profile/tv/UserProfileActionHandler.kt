package profile.tv

import app.analytics.login.ProfileTracker
import app.navigation.legacy.DeviceCodeUiState
import app.navigation.legacy.NavigateToLogin
import profile.tv.NavigationAction
import app.profile.data.SessionState
import feature.login.profile.UserProfileAction
import feature.login.profile.UserProfilesUiState
import feature.login.profile.UserProfilesViewModel
import no.renrolor.tv.core.common.NavigationType
import no.renrolor.tv.core.common.navigation.legacy.NavigatingToDeviceCodeLoginFrom

/**
 * Handles a [UserProfileAction]: navigates or updates the view model and tracks the matching analytics event.
 */
class UserProfileActionHandler(
    private val onNavigate: (NavigationAction) -> Unit,
    private val viewModel: UserProfilesViewModel,
    private val analytics: ProfileTracker,
) : (UserProfileAction) -> Unit {

    override fun invoke(action: UserProfileAction) {
        when (action) {
            UserProfileAction.LoginFlow -> {
                onNavigate(
                    NavigateToLogin(
                        navigatingToDeviceCodeLoginFrom =
                            NavigatingToDeviceCodeLoginFrom.LoginMoreFromProfileTab,
                        deviceCodeUiState = DeviceCodeUiState.AddMoreAdultProfiles,
                        trackDeviceCodeLoginStarted = false,
                    ),
                )
                // Set after navigation has been requested so the profile list gets ready for the
                // transition animation.
                viewModel.uiState.value = UserProfilesUiState.PrepareForAnimationState
                val state = analytics.profileProvider.currentState()
                // Signed-out and pending sessions record no analytics; the event is sent only for
                // a logged-in session.
                if (state == SessionState.SignedOut || state == SessionState.Pending) {
                    // no-op
                } else if (state is SessionState.LoggedIn) {
                    analytics.trackEvent(
                        "profile-picker-mycontent",
                        "add-profile-initiated",
                        "is-single-user: " + (state.allProfiles.size == 1),
                    )
                }
            }

            UserProfileAction.ToggleEditMode -> {
                // Same view model call as EditProfile; only the tracked event differs.
                viewModel.onEditProfileSelected()
                analytics.trackEvent("edit-profiles", "exit")
            }

            UserProfileAction.EditProfile -> {
                viewModel.onEditProfileSelected()
                val state = analytics.profileProvider.currentState()
                if (state == SessionState.SignedOut || state == SessionState.Pending) {
                    // no-op
                } else if (state is SessionState.LoggedIn) {
                    analytics.trackEvent(
                        "profile-picker-mycontent",
                        if (state.allProfiles.size == 1) {
                            "edit-adult-profile-initiated"
                        } else {
                            "edit-profile-picker-initiated"
                        },
                    )
                }
            }

            UserProfileAction.Settings -> {
                onNavigate(NavigationAction(NavigationType.SETTINGS))
                analytics.trackEvent("profile-picker-mycontent", "settings-initiated")
            }
        }
    }
}
