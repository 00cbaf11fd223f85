package com.npaw.analytics.video

import java.util.concurrent.ConcurrentSkipListSet

/**
 * Generates unique view IDs based on the current time.
 * An ID already handed out is skipped by counting up until a free one is found.
 */
internal class ViewIdProvider {

    private val usedIds = ConcurrentSkipListSet<Long>()

    /**
     * The set is sorted, so the loop stops at the first ID that is not yet in the past. Only past
     * IDs are dropped, and future ones still block reuse.
     */
    private fun cleanUpOldIds() {
        val timestamp = System.currentTimeMillis()
        val iterator = usedIds.iterator()
        while (iterator.hasNext()) {
            val usedId = iterator.next()
            if (usedId < timestamp) {
                iterator.remove()
            } else {
                break
            }
        }
    }

    /**
     * Makes the check and add below atomic, so two callers never get the same ID.
     */
    @Synchronized
    fun nextViewId(): Long {
        cleanUpOldIds()

        var timestamp = System.currentTimeMillis()
        // Counts up one millisecond at a time, so IDs issued in a burst run ahead of the clock.
        // They stay unique while they remain in usedIds.
        while (usedIds.contains(timestamp)) {
            timestamp += 1
        }

        usedIds.add(timestamp)
        return timestamp
    }
}
