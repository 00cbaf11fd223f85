/*
 * Resolves retry settings from the parent chain. The root takes delays, timeout, jitter, deadline,
 * enabled and limit from NetworkDefaults, and false or null for the rest. reset only forwards to
 * the parent and changes nothing in this node.
 */
package app.net.settings

import app.backoff.BackoffPolicy
import app.defaults.NetworkDefaults
import kotlin.time.Duration

class RetryConfig : ConfigNode {
    var parent: RetryConfig? = null

    /**
     * Traced through the chain: the root's count of 0 becomes 1, and each child returns its
     * parent's 1, so the result is 1 at every depth.
     */
    fun getRetryCount(): Int {
        val count = parent?.getRetryCount() ?: 0
        // A count of zero falls back to a single attempt.
        return if (count == 0) 1 else count
    }

    fun getInitialDelay(): Long {
        return parent?.getInitialDelay() ?: NetworkDefaults.initialDelay
    }

    fun getMaxDelay(): Long {
        return parent?.getMaxDelay() ?: NetworkDefaults.maxDelay
    }

    fun getStatusFlags(): Map<Int, Boolean>? {
        return parent?.getStatusFlags()
    }

    fun getTimeout(): Int {
        return parent?.getTimeout() ?: NetworkDefaults.timeout
    }

    fun getBackoff(): BackoffPolicy? {
        return parent?.getBackoff()
    }

    fun getJitter(): Duration {
        return parent?.getJitter() ?: NetworkDefaults.jitter
    }

    fun getDeadline(): Long {
        return parent?.getDeadline() ?: NetworkDefaults.deadline
    }

    fun reset() {
        parent?.reset()
    }

    fun isEnabled(): Boolean {
        return parent?.isEnabled() ?: NetworkDefaults.enabled
    }

    fun isSecure(): Boolean {
        return parent?.isSecure() ?: false
    }

    fun getLimit(): Int {
        return parent?.getLimit() ?: NetworkDefaults.limit
    }

    fun isVerbose(): Boolean {
        return parent?.isVerbose() ?: false
    }
}
