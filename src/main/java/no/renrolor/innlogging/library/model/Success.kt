package no.renrolor.innlogging.library.model

/**
 * The successful side of [LoginResult]; [successfulOrNull] reads [value] from it.
 */
data class Success<T>(val value: T) : LoginResult<T>()
