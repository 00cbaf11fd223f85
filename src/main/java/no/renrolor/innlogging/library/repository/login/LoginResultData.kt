/*
 * Pairs a UserState with its LoginState; NOT_INITIALIZED starts both uninitialized.
 */
package no.renrolor.innlogging.library.repository.login

data class LoginResultData(
    val userState: UserState,
    val loginState: LoginState
) {
    companion object {
        val NOT_INITIALIZED = LoginResultData(UserState.NOT_INITIALIZED, LoginState.NotInitialized)
    }
}
