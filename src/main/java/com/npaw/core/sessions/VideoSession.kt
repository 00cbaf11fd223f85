package com.npaw.core.sessions

import com.npaw.shared.core.sessions.Session

/**
 * VideoSession: Handles player-level/video session logic.
 * Expires after the configured session time without requests (120s by default) or 24h after the first request.
 * Has a parent reference to the root session.
 *
 * @param viewId The view ID associated with this video session
 * @param rootSession The root Session that created this video session
 */
open class VideoSession internal constructor(
    val viewId: Long,
    rootSession: Session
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
         * 86400000 ms = 24 h from the first request, half the app session limit.
         */
        private const val DEFAULT_MAX_DURATION_SESSION_MS = 86400000L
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
     * Compose the value for video session: root value + viewId
     */
    override fun getValue(): String {
        // Root value plus viewId, so each view gets a distinct value under the same root, for
        // example "abc_7".
        return "${root}_${viewId}"
    }

    /**
     * Returns the current state after checking for expiration
     */
    override val state: State get() {
        // Checked on every read so that an idle session turns EXPIRED without a timer.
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
        // Each sent request restarts the inactivity window. The first one also starts the 24 h
        // limit.
        expirationManager?.onRequestSent()
    }

}
