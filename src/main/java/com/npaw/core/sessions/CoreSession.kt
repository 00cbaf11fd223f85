/*
 * Root session that starts with the default FastData config and, from its init block, tries to
 * fetch a real one on an IO coroutine. When a config with a non-empty token arrives it replaces
 * config and moves the state from INIT to READY. Fetches are throttled by retryInterval and kept
 * to one at a time by an atomic flag that is always cleared when the fetch ends.
 */
package com.npaw.core.sessions

import com.npaw.core.consumers.nqs.fastdata.FastDataService
import com.npaw.shared.core.sessions.Session
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicBoolean

/**
 * CoreSession: Root session that requests the FastData configuration
 * and becomes READY once a configuration with a token is received.
 */
class CoreSession internal constructor(
    private val fastDataService: FastDataService,
    private val retryInterval: Long = 1000L
) : Session(
    config = fastDataService.getDefaultFastDataConfig(),
    rootSession = null
) {

    private var lastRequestTime = 0L
    private val isRequestingConfig = AtomicBoolean(false)

    /**
     * Request config if needed and time interval has passed
     */
    private fun requestConfig() {
        val now = System.currentTimeMillis()
        // With the default 1000 ms interval, a call made 400 ms after the last attempt is skipped.
        if (currentState == State.INIT && (now - lastRequestTime) >= retryInterval) {
            // Only the caller that flips the flag starts a fetch, and concurrent callers return at
            // once.
            if (isRequestingConfig.compareAndSet(false, true)) {
                lastRequestTime = now
                CoroutineScope(Dispatchers.IO).launch {
                    try {
                        val config = fastDataService.requestConfig()
                        if (!config.token.isNullOrEmpty()) {
                            this@CoreSession.config = config
                            // READY is only ever set from INIT.
                            if (state == State.INIT) {
                                updateState(State.READY)
                            }
                        } else {
                            // An empty token or a thrown error leaves the session in INIT, so a
                            // later init() after the interval can retry.
                            updateState(State.INIT)
                        }
                    } catch (e: Exception) {
                        updateState(State.INIT)
                    } finally {
                        isRequestingConfig.set(false)
                    }
                }
            }
        }
    }

    /**
     * Override init to add fastdata-specific initialization
     */
    override fun init() {
        requestConfig()
    }

    /**
     * This block must stay below the property declarations, or requestConfig would run before the
     * flag and timestamp exist.
     */
    init {
       init()
    }
}
