/*
 * The message is wrapped in a plain Throwable cause, so getMessage returns "java.lang.Throwable: "
 * followed by it.
 */
package no.renrolor.innlogging.core

class TokenUpdateNonceException(
    message: String,
) : TokenUpdateException(Throwable(message))
