/*
 * An internal UserStateException subtype holding the given Throwable as its cause.
 */
package no.renrolor.innlogging.library

internal class TokenException(e: Throwable) : UserStateException(e)
