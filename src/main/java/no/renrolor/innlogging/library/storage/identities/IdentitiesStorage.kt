/*
 * Stores each user's identity list as a JSON string in a Preferences DataStore, with one entry per
 * userId. Reads take the first snapshot, look up the user's key and deserialize through
 * IdentitiesSerializer. Writes serialize first and change the store only when that succeeds. A
 * missing entry or unreadable JSON reads back as an empty list, so getIdentities never returns
 * null.
 */
package no.renrolor.innlogging.library.storage.identities

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.flow.firstOrNull
import no.renrolor.innlogging.core.users.UserInfo
import no.renrolor.innlogging.library.model.IdentityResponse

internal class IdentitiesStorage(
    private val context: Context,
    private val identitiesSerializer: IdentitiesSerializer
) {
    // A corrupt file is replaced with empty preferences
    private val Context.identitiesDataStore: DataStore<Preferences> by preferencesDataStore(name = "identities_store",
        corruptionHandler = ReplaceFileCorruptionHandler(
            produceNewData = { emptyPreferences() }
        ))

    suspend fun getIdentities(currentIdentity: UserInfo): List<IdentityResponse> {
        // The key name is the raw userId, so two UserInfo objects with the same userId share one
        // entry.
        val key = stringPreferencesKey(currentIdentity.userId)
        val user = context.identitiesDataStore.data.firstOrNull()
        val identitiesSerialized = user?.get(key)
        // Falls back to an empty list when there is no snapshot, the key is absent or
        // deserialization yields null.
        return identitiesSerialized?.let {
            identitiesSerializer.deserialize(it)
        } ?: emptyList()

    }

    suspend fun setIdentities(currentIdentity: UserInfo, identities: List<IdentityResponse>) {
        val key = stringPreferencesKey(currentIdentity.userId)
        // If serialization fails this is null and the write is skipped, so the previously stored
        // list stays.
        val identitiesSerialized = identitiesSerializer.serialize(identities)
        identitiesSerialized?.let {
            context.identitiesDataStore.edit {
                // Replaces this user's whole list and leaves other users' entries as they are.
                it[key] = identitiesSerialized
            }
        }
    }
}
