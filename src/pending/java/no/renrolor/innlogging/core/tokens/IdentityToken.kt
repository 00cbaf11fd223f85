package no.renrolor.innlogging.core.tokens

import t5.a_2
import t5.d_2

class IdentityToken(val token: String) {
    private val jwt: d_2 = d_2(token)

    /**
     * Compares the token's nonce claim with the expected nonce, and a missing claim is compared
     * too rather than rejected outright.
     */
    fun checkNonce(nonce: String): Boolean {
        val jwt_claim = jwt.y.c["nonce"]
        // A missing claim falls back to an empty claim
        return (jwt_claim ?: a_2()).a() == nonce
    }
}
