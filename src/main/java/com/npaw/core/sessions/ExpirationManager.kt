package com.npaw.core.sessions

import com.npaw.shared.core.sessions.Session

/**
 * ExpirationManager - Shared logic for session expiration timers in different session types
 * Handles both first request and last request timeout logic
 */
internal class ExpirationManager(
    private val session: Session,
    private var timeoutMs: Long,
    private var maxDurationMs: Long
) {

    private var lastRequestTime: Long? = null
    private var firstRequestTime: Long? = null
    private var isExpired: Boolean = false

    /**
     * Checks if the session is expired based on the timeout and max duration
     * @param currentExpirationTimeoutMs The current expiration timeout in milliseconds
     */
    fun checkExpiration(currentExpirationTimeoutMs: Long? = null) {
        synchronized(this) {
            // Adopts a changed timeout. A null argument leaves the stored value unchanged.
            currentExpirationTimeoutMs.takeIf { it != timeoutMs }?.let { timeoutMs = it }
            val now = System.currentTimeMillis()
            val lastMsg = lastRequestTime
            val firstMsg = firstRequestTime

            // Either rule expires the session. With no request sent yet, both times are null and
            // it never expires.
            if ((lastMsg != null && (now - lastMsg) > timeoutMs) || (firstMsg != null && (now - firstMsg) > maxDurationMs)) {
                isExpired = true
                // Expiry is one-way here: nothing in this class clears isExpired.
                session.updateState(Session.State.EXPIRED)
            }
        }
    }

    /**
     * Checks if the session is currently in an EXPIRED state
     * @return true if the session is expired, false otherwise
     */
    fun isExpired(): Boolean {
        // Checks with the stored timeout, so the flag reflects the current time.
        checkExpiration()
        return isExpired
    }

    /**
     * Called when a request is sent to update activity tracking
     */
    fun onRequestSent() {
        val now = System.currentTimeMillis()

        // Only the first request sets this, which anchors the maximum-duration limit.
        if (firstRequestTime == null) {
            firstRequestTime = now
        }

        synchronized(this) {
            lastRequestTime = now
        }
    }

}
