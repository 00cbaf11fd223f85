package com.npaw.core.sessions

import com.npaw.shared.core.sessions.Session

/**
 * AppSession: Handles app-level/business logic session management.
 * Expires after the configured session time without requests (120s by default) or 48h after the first request.
 */
open class AppSession internal constructor(
    rootSession: CoreSession
) : Session(
    config = rootSession.config,
    rootSession = rootSession
) {

    companion object {
        /**
         * Used when sessionTime is not positive: 120000 ms is 120 s without requests.
         */
        private const val DEFAULT_SESSION_TIMEOUT_MS = 120000L
        /**
         * 172800000 ms = 48 h counted from the first request, whatever the activity since then.
         */
        private const val DEFAULT_MAX_DURATION_SESSION_MS = 172800000L
    }

    /**
     * Initialize expiration manager with configured settings
     */
    private val expirationManager: ExpirationManager? =
        ExpirationManager(
            session = this,
            timeoutMs = getSessionTimeoutMs(),
            maxDurationMs = DEFAULT_MAX_DURATION_SESSION_MS
        )

    /**
     * Returns the session expiration timeout in milliseconds
     */
    private fun getSessionTimeoutMs(): Long {
        // sessionTime is in seconds, so a value of 30 gives 30000 ms. Zero or negative falls back
        // to the 120 s default.
        return if (config.sessionTime > 0) config.sessionTime * 1000L else DEFAULT_SESSION_TIMEOUT_MS
    }

    /**
     * Returns the current state after checking for expiration
     */
    override val state: State get() {
        // Passes the timeout read now, so a changed sessionTime applies before the state is read.
        expirationManager?.checkExpiration(getSessionTimeoutMs())
        return currentState
    }

    /**
     * Checks for expiration, then whether the session is active
     */
    override fun isActive(): Boolean {
        // Expiration is checked first so that a timed-out session does not report itself as
        // active.
        expirationManager?.checkExpiration(getSessionTimeoutMs())
        return super.isActive()
    }

    /**
     * Checks for expiration, then whether the session is expired
     */
    override fun isExpired(): Boolean {
        expirationManager?.checkExpiration(getSessionTimeoutMs())
        return super.isExpired()
    }

    /**
     * Called when a request is sent to update activity tracking
     */
    override fun onRequestSent() {
        // Each sent request restarts the inactivity window. The first one also starts the 48 h
        // limit.
        expirationManager?.onRequestSent()
    }

}
