/*
 * Keeps a one-time migration flag in a preferences DataStore reached through Context. The flag
 * reads false until setHasMigrated stores true, and no code here resets it.
 */
package no.renrolor.innlogging.library.storage

import android.content.Context
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.flow.firstOrNull

internal class MigrationStorageImpl(private val context: Context) : MigrationStorage {
    private val hasMigratedKey = booleanPreferencesKey("hasMigrated")

    /**
     * Reads only the first emitted snapshot, and falls back to false when there is no snapshot or
     * no key.
     */
    override suspend fun hasMigrated(): Boolean =
        context.migrationDataStore.data.firstOrNull()?.get(hasMigratedKey) ?: false

    override suspend fun setHasMigrated() {
        context.migrationDataStore.edit {
            it[hasMigratedKey] = true
        }
    }
}
