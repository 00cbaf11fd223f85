package app.login4

import kotlinx.coroutines.launch
import no.renrolor.innlogging.library.logging.LogoutReason

/**
 * Logs the current user out on the repository's scope; the login service opens the logout page
 * in its web view and the session flow follows once the logout callback arrives.
 */
fun LoginRepository2.signOut() {
    scope.launch { loginService.logoutCurrentUser(LogoutReason.USER_LOGGED_OUT) }
}
