/*
 * Each event carries one value for the UI to act on: a profile error message to show, the user
 * problem behind an expired session, or a login error.
 */
package app.login4

import no.renrolor.innlogging.core.users.UserProblem
import no.renrolor.innlogging.library.repository.login.LoginError

/**
 * One-off events from LoginRepository for the UI.
 */
sealed interface LoginEvent {
    data class ShowMessage(val message: ProfileErrorMessage) : LoginEvent
    data class SessionExpired(val userProblem: UserProblem) : LoginEvent
    data class SetError(val error: LoginError) : LoginEvent
}
