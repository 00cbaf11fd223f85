package app.login4

import app.profile.data.ActiveProfile

/**
 * Outcome of LoginRepository2.switchProfile.
 */
sealed interface LoginState2 {
    data class ActiveProfileState(val activeProfile: ActiveProfile) : LoginState2
    object LoginErrorState : LoginState2
    object ProfileSettingsErrorState : LoginState2
}
