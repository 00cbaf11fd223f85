package no.renrolor.innlogging.core.tokens

import com.auth0.android.jwt.JWT

class IdentityToken(val token: String) {
    private val jwt: JWT = JWT(token)

    /**
     * Compares the token's nonce claim with the expected nonce, and a missing claim is compared
     * too rather than rejected outright.
     */
    fun checkNonce(nonce: String): Boolean {
        val jwt_claim = jwt.getClaim("nonce")
        // A missing claim falls back to an empty claim
        return jwt_claim.asString() == nonce
    }
}
