/*
 * Lets the repository handle a user problem by opening its fix URL in a web view.
 */
package app.login4

import no.renrolor.innlogging.core.users.UserProblem

internal suspend fun LoginRepository.handleProblem(problem: UserProblem) {
    loginService.openWebViewWithCloseWebViewExitUrl(problem.fixUrlComplete)
}
