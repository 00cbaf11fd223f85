package logoutprofile

import kotlinx.coroutines.CoroutineScope
import no.renrolor.innlogging.library.logging.LogoutReason

/**
 * Logs out every profile on Android TV: the device code path revokes the token and removes the
 * account, then the callback runs (it navigates on to the device code login).
 */
class LogoutAndroidTvCoroutine(
    private val viewModel: LogoutProfileViewModel,
    private val onLoggedOut: () -> Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.loginRepository.loginService.logoutCurrentUser(LogoutReason.USER_LOGGED_OUT, usesDeviceCode = true)
        onLoggedOut()
    }
}
