/*
 * Keeps the user agent string private and exposes it read-only through userAgentAsString.
 */
package no.renrolor.innlogging.core

data class UserAgent(private val value: String) {
    val userAgentAsString: String
        get() {
            return value
        }
}
