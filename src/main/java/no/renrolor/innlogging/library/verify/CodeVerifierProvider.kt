/*
 * Creates a new CodeVerifier on each call and keeps the latest one in codeVerifier, with a
 * coroutine mutex serializing creation.
 */
package no.renrolor.innlogging.library.verify

import kotlinx.coroutines.sync.Mutex

internal class CodeVerifierProvider {
    private val mutex = Mutex()

    internal var codeVerifier: CodeVerifier? = null
        private set

    internal suspend fun createCodeVerifier(): CodeVerifier {
        mutex.lock()
        return try {
            (CodeVerifier().also { codeVerifier = it })
        } finally {
            // Unlocking in finally keeps a throwing constructor from leaving the mutex held.
            mutex.unlock()
        }
    }
}
