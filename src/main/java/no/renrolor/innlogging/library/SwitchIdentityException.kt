/*
 * An internal UserStateException subtype that wraps the supplied Throwable as its cause.
 */
package no.renrolor.innlogging.library

internal class SwitchIdentityException(e: Throwable) : UserStateException(e)
