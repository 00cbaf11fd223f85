/*
 * Abstract base for token update failures, always built with an underlying cause.
 */
package no.renrolor.innlogging.core

abstract class TokenUpdateException(
    throwable: Throwable,
) : Exception(throwable)
