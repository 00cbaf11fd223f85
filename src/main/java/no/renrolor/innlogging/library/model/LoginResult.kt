/*
 * Declares a covariant login result type and a getter that yields the Success value or null.
 */
package no.renrolor.innlogging.library.model

sealed class LoginResult<out T>

val <T> LoginResult<T>.successfulOrNull: T?
    get() = (this as? Success)?.value
