/*
 * Stores the current identity id, an active flag and a device identifier in the shared identity
 * DataStore. The id and active keys are prefixed with clientId, so several clients can share one
 * file, while the device identifier key is common to all of them. Reads take the first snapshot of
 * the data flow, and writes go through edit.
 */
package no.renrolor.innlogging.library.storage

import android.content.Context
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.firstOrNull
import java.util.UUID

internal class CurrentIdentityStorageImpl(
    private val context: Context,
    clientId: String,
) : CurrentIdentityStorage {

    private val identityIdKey = stringPreferencesKey(
        "$clientId${CurrentIdentityStorage.CURRENT_IDENTITY_ID}",
    )

    private val isActiveKey =
        booleanPreferencesKey(
            "$clientId${CurrentIdentityStorage.ACTIVE_KEY}",
        )

    private val deviceIdentifierKey =
        stringPreferencesKey(
            CurrentIdentityStorage.DEVICE_IDENTIFIER,
        )

    /**
     * Removes every key in the file, including other clients' entries and the shared device
     * identifier.
     */
    override suspend fun clear() {
        context.identityDataStore.edit {
            it.clear()
        }
    }

    override suspend fun getCurrentIdentityId(): String? {
        val preferences = context.identityDataStore.data.firstOrNull()
        return preferences?.get(identityIdKey)
    }

    override suspend fun getDeviceIdentifier(): String {
        val preferences = context.identityDataStore.data.firstOrNull()
        val preferencesDeviceIdentifier = preferences?.get(deviceIdentifierKey)
        // An identifier is created once, from a random UUID followed by the current epoch
        // milliseconds, then persisted so later calls return the same value.
        return preferencesDeviceIdentifier?.let {
            return preferencesDeviceIdentifier
        } ?: (UUID.randomUUID().toString() + System.currentTimeMillis().toString())
            .also { deviceIdentifier ->
                context.identityDataStore.edit {
                    it[deviceIdentifierKey] = deviceIdentifier
                }
            }
    }

    override suspend fun isClientActive(): Boolean {
        val preferences = context.identityDataStore.data.firstOrNull()
        return preferences?.get(isActiveKey) ?: false
    }

    override suspend fun setClientAsActive() {
        context.identityDataStore.edit {
            it[isActiveKey] = true
        }
    }

    override suspend fun setCurrentIdentityId(id: String) {
        context.identityDataStore.edit {
            it[identityIdKey] = id
        }
    }
}
