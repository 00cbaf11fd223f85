/*
 * Creates nonces through the injected generator and keeps the latest one in nonce, which reads
 * null until the first call. The mutex makes generation and assignment one step, so concurrent
 * callers cannot interleave them.
 */
package no.renrolor.innlogging.library.nonce

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import no.renrolor.innlogging.core.secret.Nonce
import no.renrolor.innlogging.core.secret.NonceGenerator

class NonceProvider(private val nonceGenerator: NonceGenerator) {
    private val mutex = Mutex()
    internal var nonce: Nonce? = null
        private set

    internal suspend fun createNonce(): Nonce {
        return mutex.withLock {
            nonceGenerator.create().also {
                nonce = it
            }
        }
    }
}
