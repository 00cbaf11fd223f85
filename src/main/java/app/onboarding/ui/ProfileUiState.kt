/*
 * A closed set of UI states: loading, an error with its model, a picker with its grid model, or
 * welcome.
 */
package app.onboarding.ui

import app.error.ui.ErrorUiModel

sealed interface ProfileUiState {
    data object LoadingState: ProfileUiState
    data class ErrorState(val  error: ErrorUiModel) : ProfileUiState
    data class PickerState(val  profileItem: ProfileGridUiModel) : ProfileUiState
    data object WelcomeState: ProfileUiState
}
