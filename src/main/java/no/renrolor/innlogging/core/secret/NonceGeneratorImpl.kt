/*
 * Creates nonces from 16 SecureRandom bytes, Base64-encoded without wrapping into 24 characters
 * (two of them padding); the generator starts lazily on the first create.
 */
package no.renrolor.innlogging.core.secret

import java.security.SecureRandom

/**
 * An implementation for creating Nonce values.
 */
class NonceGeneratorImpl : NonceGenerator {

    private val secureRandom: SecureRandom by lazy {
        SecureRandom()
    }

    override fun create(): Nonce {
        val bytes = ByteArray(16)
        secureRandom.nextBytes(bytes)
        return Nonce(Base64Encoder.encodeToString(bytes))
    }
}
