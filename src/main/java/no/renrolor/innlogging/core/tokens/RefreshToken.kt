/*
 * Wraps a refresh token string in a value type with structural equality.
 */
package no.renrolor.innlogging.core.tokens

data class RefreshToken(val token: String)
