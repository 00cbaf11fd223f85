/*
 * Contract for one optional Long timestamp. FILE_NAME names the DataStore file and TIMESTAMP is
 * the key the implementation stores it under.
 */
package no.renrolor.innlogging.library.storage

public interface OffgridStorage {

    /**
     * Saves [timestamp] in the [FILE_NAME] preference file.
     */
    public suspend fun setTimestamp(timestamp: Long)

    public suspend fun getTimestamp(): Long?

    public suspend fun clearTimestamp()

    public companion object {
        public const val FILE_NAME: String = "timestamp_store"
        internal const val TIMESTAMP: String = "timestamp"
    }
}
