package no.renrolor.innlogging.library.logging

/**
 * Receives the login lifecycle events of the login library; the app supplies the implementation.
 */
interface LoginEventLogger {
    fun login(reason: LoginReason)
    fun loginFallback()
    fun logout(reason: LogoutReason)
    fun offgrid(timestamp: Long)
    fun ongrid(timestamp: Long)
}
