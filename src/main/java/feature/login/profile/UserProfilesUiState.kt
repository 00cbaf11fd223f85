/*
 * Screen states for the user profiles view: a welcome message, an animation-preparation step, a
 * profile picker with its model, or an error.
 */
package feature.login.profile

import app.error.ui.ErrorUiModel

sealed class UserProfilesUiState {
    data object WelcomeMessage : UserProfilesUiState()
    data object PrepareForAnimation : UserProfilesUiState()
    data class ProfilePicker(val userProfilesUiModel: ProfilesUiModel) : UserProfilesUiState()
    data class Error(val errorUiModel: ErrorUiModel) : UserProfilesUiState()
}
