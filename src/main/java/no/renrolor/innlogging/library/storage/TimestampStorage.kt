/*
 * Suspending contract for recording, reading and clearing a last-refresh time, which may be null.
 */
package no.renrolor.innlogging.library.storage

interface TimestampStorage {
    suspend fun setLastRefresh()

    suspend fun lastRefresh(): Long?

    suspend fun clear()
}
