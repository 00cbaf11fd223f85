package app.login4

import app.profile.data.ActiveProfile

/**
 * Outcome of LoginRepository.switchProfile.
 */
sealed interface SwitchProfileResult {
    data class ActiveProfileState(val activeProfile: ActiveProfile) : SwitchProfileResult
    object LoginErrorState : SwitchProfileResult
    object ProfileSettingsErrorState : SwitchProfileResult
}
