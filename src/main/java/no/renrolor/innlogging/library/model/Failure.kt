/*
 * A failed LoginResult carrying its exception and optionally the last successful value.
 */
package no.renrolor.innlogging.library.model

data class Failure<T>(val reason: Exception, val lastSuccess: T? = null) : LoginResult<T>()
