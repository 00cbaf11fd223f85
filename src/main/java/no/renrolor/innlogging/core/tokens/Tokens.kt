/*
 * Models a token response whose fields Moshi maps from snake_case JSON keys. The stale and expiry
 * deadlines are fixed at construction from expiresIn, so for positive values the token turns stale
 * before it expires.
 */
package no.renrolor.innlogging.core.tokens

import com.squareup.moshi.Json

import no.renrolor.innlogging.core.users.UserInfo
import no.renrolor.innlogging.core.users.UserProblem
import no.renrolor.innlogging.library.model.IdentityResponse

/**
 * Tokens gives the user access to different kinds of tokens.
 */
data class Tokens(
    @Json(name = "id_token")
    val idTokenWrapper: IdTokenWrapper?,
    @Json(name = "access_token")
    val accessToken: String?,
    @Json(name = "expires_in")
    val expiresIn: Int,
    @Json(name = "token_type")
    val tokenType: String,
    @Json(name = "refresh_token")
    val refreshToken: String,
    @Json(name = "user_info")
    val userInfo: UserInfo,
    val identities: List<IdentityResponse>? = listOf(),
    @Json(name = "user_problem")
    val userProblem: UserProblem?,
) {

    /**
     * With expiresIn 3600, expiration falls 3,600,000 ms after construction.
     */
    private val timeOfExpiration = System.currentTimeMillis() + expiresIn * 1000
    /**
     * Multiplying by 0.8 makes this a Double; 3600 gives 2,880,000 ms.
     */
    private val timeWhenStale = System.currentTimeMillis() + (expiresIn * 1000 * 0.8)

    /**
     * Joins type and token with one space, e.g. "Bearer abc".
     */
    val authHeader: String
        get() = "$tokenType $accessToken"

    /**
     * True only strictly after the deadline.
     */
    internal fun isTokenExpired(): Boolean {
        return System.currentTimeMillis() > timeOfExpiration
    }

    internal fun isTokenStale(): Boolean {
        return System.currentTimeMillis() > timeWhenStale
    }

    data class IdTokenWrapper(
        val encodedToken: String,
        val exp: Long
    )

    data class IdToken(
        val exp: Long
    )

}
