/*
 * Keeps one wall-clock timestamp of the last refresh in a Preferences DataStore, which callers can
 * read back, set to the current time or wipe. Every method goes through the same delegated Context
 * extension, and reads use only the first snapshot the store emits.
 */
package no.renrolor.innlogging.library.storage

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.flow.firstOrNull

internal class TimestampStorageImpl(private val context: Context) : TimestampStorage {
    // A corrupt file is replaced with empty preferences
    private val Context.appStateDataStore: DataStore<Preferences> by preferencesDataStore(name = "timestampDataStore",
        corruptionHandler = ReplaceFileCorruptionHandler(
            produceNewData = { emptyPreferences() }
        ))
    /**
     * Holds milliseconds since the Unix epoch, as returned by System.currentTimeMillis.
     */
    private val timestampKey = longPreferencesKey("appStateTimestamp")

    override suspend fun lastRefresh(): Long? {
        // firstOrNull collects one snapshot and stops. A null snapshot and an absent key both give
        // null, for example before setLastRefresh has ever run.
        val preferences = context.appStateDataStore.data.firstOrNull()
        return preferences?.get(timestampKey)
    }

    override suspend fun clear() {
        context.appStateDataStore.edit {
            // Removes every key in this store, not only the timestamp.
            it.clear()
        }
    }

    override suspend fun setLastRefresh() {
        context.appStateDataStore.edit {
            // The time is read inside the edit block, so it is taken when the transaction runs.
            val timestamp = System.currentTimeMillis()
            it[timestampKey] = timestamp
        }
    }
}
