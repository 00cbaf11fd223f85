package app.login4

import kotlinx.coroutines.launch
import no.renrolor.innlogging.library.logging.LogoutReason

/**
 * Logs the current user out on the repository's scope as the TV logs out (LogoutAndroidTvCoroutine):
 * the device code path revokes the token and removes the account, and the session flow follows.
 * The returned job completes once the user is logged out.
 */
fun LoginRepository.signOut() =
    scope.launch { loginService.logoutCurrentUser(LogoutReason.USER_LOGGED_OUT, usesDeviceCode = true) }
