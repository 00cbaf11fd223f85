/*
 * Keeps optional flexible and immediate version overrides as two long preferences. Getters read
 * one snapshot from the DataStore, and setters write or clear a key through extension actions on
 * the mutable preferences.
 */
package app.inappupdate

import kotlinx.coroutines.flow.firstOrNull
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey

class InAppUpdateDataStore(private val dataStore: DataStore<Preferences>) {
    val flexibleVersionKey =
        longPreferencesKey("flexible_version_override")
    val immediateVersionKey =
        longPreferencesKey("immediate_version_override")

    /**
     * Returns null if the flow completes without emitting or the key was never set.
     */
    suspend fun getFlexibleVersionOverride(): Long? = dataStore.data.firstOrNull()?.get(flexibleVersionKey)

    suspend fun getImmediateVersionOverride(): Long? = dataStore.data.firstOrNull()?.get(immediateVersionKey)

    /**
     * Passing null removes the key, so the matching getter returns null afterwards.
     */
    suspend fun setFlexibleVersionOverride(version: Long?) {
        dataStore.edit { it.setFlexibleVersionOverrideAction(version, this) }
    }

    suspend fun setImmediateVersionOverride(version: Long?) {
        dataStore.edit { it.setImmediateVersionOverrideAction(version, this) }
    }
}
