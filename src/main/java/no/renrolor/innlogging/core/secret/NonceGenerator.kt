package no.renrolor.innlogging.core.secret

/**
 * Creates the nonce values sent with login requests.
 */
interface NonceGenerator {
    fun create(): Nonce
}
