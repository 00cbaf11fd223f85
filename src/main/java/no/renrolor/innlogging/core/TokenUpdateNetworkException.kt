/*
 * Token update network failure; its cause must be an Exception, not any Throwable.
 */
package no.renrolor.innlogging.core

class TokenUpdateNetworkException(
    throwable: Exception,
) : TokenUpdateException(throwable)
