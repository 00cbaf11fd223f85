/*
 * An internal UserStateException subtype that carries the given Throwable as its cause.
 */
package no.renrolor.innlogging.library

internal class RefreshTokenException(e: Throwable) : UserStateException(e)
