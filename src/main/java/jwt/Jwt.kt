package jwt

import com.auth0.android.jwt.JWT

/**
 * Reads the claims the app needs from an encoded token. The constructor throws when the token
 * cannot be decoded.
 */
class Jwt(token: String) {
    private val jwt = JWT(token)

    /** The token's subject ("sub") claim: the id of the identity the token was issued for. */
    val subId: String? = jwt.subject
}
