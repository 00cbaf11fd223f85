package app.onboarding.ui

import app.error.ui.ErrorUiModel

/**
 * Sealed, so a when over these four states needs no else branch.
 */
sealed interface ProfileUiState {
    data object Close: ProfileUiState
    data class Error(val  errorUiModel: ErrorUiModel) : ProfileUiState
    data class Success(val  userProfilesUiModel: ProfileItem) : ProfileUiState
    data object WelcomeMessage: ProfileUiState
}
