/*
 * Passes a login result straight on to the repository's own result handling.
 */
package app.login4

import no.renrolor.innlogging.library.repository.login.LoginResultData

internal suspend fun LoginRepository.collectLoginResult(loginResult: LoginResultData) {
    handleLoginResult(loginResult)
}
