/*
 * Passes the given Throwable straight to the UserStateException constructor.
 */
package no.renrolor.innlogging.library

internal class IdentitiesException(e: Throwable) : UserStateException(e)
