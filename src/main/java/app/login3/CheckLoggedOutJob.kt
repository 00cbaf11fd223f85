package app.login3

import app.login4.LoginRepository2

/**
 * Suspends until the repository refresh completes or the job is cancelled.
 */
internal suspend fun checkLoggedOutJob(loginRepository: LoginRepository2) {
    loginRepository.refreshState()
}
