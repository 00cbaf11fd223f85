/*
 * Suspends while the login repository refreshes its state, then returns.
 */
package app.login3

import app.login4.LoginRepository

internal suspend fun checkLoggedOutJob(loginRepository: LoginRepository) {
    loginRepository.refreshState()
}
