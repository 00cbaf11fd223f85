package app.film.ui2

/**
 * The login state that LoginResultHandler tells of a successful login.
 */
fun interface LoginState {
    /** Called once the login interaction has ended with RESULT_OK. */
    fun onLoggedIn()
}
