/*
 * A sealed base that passes its Throwable to Exception as the cause.
 */
package no.renrolor.innlogging.library

internal sealed class UserStateException(e: Throwable) : Exception(e)
