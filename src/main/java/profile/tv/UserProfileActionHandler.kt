/*
 * Maps each profile picker action button to a navigation or view model change, followed by an
 * analytics event. The add and edit branches read the tracker's current session and report only
 * when it is LoggedIn. They use the number of profiles to separate single-user accounts from
 * multi-user ones. The settings and cancel branches track their event unconditionally.
 */
package profile.tv

import app.analytics.login.ProfileTracker
import app.navigation.legacy.DeviceCodeUiState
import app.navigation.legacy.NavigateToLogin
import app.common.NavigationModel
import app.profile.data.SessionState
import feature.login.profile.UserProfileActionButton
import feature.login.profile.UserProfilesUiState
import feature.login.profile.UserProfilesViewModel
import no.renrolor.tv.core.common.NavigationType
import no.renrolor.tv.core.common.navigation.legacy.NavigatingToDeviceCodeLoginFrom

/**
 * Handles a [UserProfileActionButton]: navigates or updates the view model and tracks the matching analytics event.
 */
class UserProfileActionHandler(
    private val onNavigate: (NavigationModel) -> Unit,
    private val viewModel: UserProfilesViewModel,
    private val analytics: ProfileTracker,
) : (UserProfileActionButton) -> Unit {

    override fun invoke(action: UserProfileActionButton) {
        when (action) {
            // Navigation goes first, then the UI state moves to PrepareForAnimation. The label is
            // "is-single-user: true" only when the account has exactly one profile.
            UserProfileActionButton.ADD_PROFILE -> {
                onNavigate(
                    NavigateToLogin(
                        source =
                            NavigatingToDeviceCodeLoginFrom.LoginMoreFromProfileTab,
                        uiState = DeviceCodeUiState.AddMoreAdultProfiles,
                        isBackNavigationRequired = false,
                    ),
                )
                viewModel.mutableUiState.value = UserProfilesUiState.PrepareForAnimation
                val state = analytics.profileProvider.session
                // SignedOut and Pending send no event. Any other session state that is not
                // LoggedIn also falls through without tracking.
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

            // Cancel and edit both call onEditProfileSelected; they differ only in the analytics
            // they send.
            UserProfileActionButton.CANCEL_EDIT_PROFILE -> {
                viewModel.onEditProfileSelected()
                analytics.trackEvent("edit-profiles", "exit")
            }

            UserProfileActionButton.EDIT_PROFILE -> {
                viewModel.onEditProfileSelected()
                val state = analytics.profileProvider.session
                if (state == SessionState.SignedOut || state == SessionState.Pending) {
                    // no-op
                } else if (state is SessionState.LoggedIn) {
                    // One profile reports edit-adult-profile-initiated; any other count, including
                    // zero, reports edit-profile-picker-initiated.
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

            // Settings navigation is tracked whatever the session state is.
            UserProfileActionButton.SETTINGS -> {
                onNavigate(NavigationModel(NavigationType.SETTINGS))
                analytics.trackEvent("profile-picker-mycontent", "settings-initiated")
            }
        }
    }
}
