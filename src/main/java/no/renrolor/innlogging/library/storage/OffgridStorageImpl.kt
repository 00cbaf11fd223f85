/*
 * Stores the timestamp in the offgrid preferences DataStore. Set writes the Long under the
 * TIMESTAMP key, get reads the first snapshot, and clear removes the key.
 */
package no.renrolor.innlogging.library.storage

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey
import kotlinx.coroutines.flow.firstOrNull

internal class OffgridStorageImpl(private val context: Context) : OffgridStorage {
    private val timestampKey = longPreferencesKey(OffgridStorage.TIMESTAMP)

    override suspend fun setTimestamp(timestamp: Long) {
        context.offgridDataStore.edit {
            it[timestampKey] = timestamp
        }
    }

    override suspend fun getTimestamp(): Long? {
        // Returns null when the flow emits nothing, when the key was never written, or after
        // clearTimestamp.
        return context.offgridDataStore.data.firstOrNull()?.let {
            it[timestampKey]
        }
    }

    override suspend fun clearTimestamp() {
        context.offgridDataStore.edit {
            it.remove(timestampKey)
        }
    }
}
