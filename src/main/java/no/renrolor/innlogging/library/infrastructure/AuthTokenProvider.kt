/*
 * Contract for supplying an auth header, access-token staleness, and a suspending token refresh.
 */
package no.renrolor.innlogging.library.infrastructure

import no.renrolor.innlogging.core.tokens.Tokens

interface AuthTokenProvider {

    val authHeader: String?
    val isAccessTokenStale: Boolean?
    suspend fun refreshToken(): Tokens?
}
