/*
 * Derives the coarse login state from a UserState.
 */
package no.renrolor.innlogging.library.repository.login

sealed class LoginState {
    object NotInitialized : LoginState()
    object Out : LoginState()
    object In : LoginState()
    object Offgrid : LoginState()

    internal companion object {
        fun getLoginState(userState: UserState): LoginState {
            return when {
                userState == UserState.NOT_INITIALIZED -> NotInitialized
                // Order decides overlaps: userInfo set with tokens null gives Offgrid even without
                // an error, before the tokens check can give In.
                userState.error is LoginError.Offgrid || (userState.userInfo != null && userState.tokens == null) -> Offgrid
                userState.tokens != null -> In
                userState.tokens == null && userState.userInfo == null -> Out
                else -> throw IllegalStateException("Illegal login state")
            }
        }
    }
}
