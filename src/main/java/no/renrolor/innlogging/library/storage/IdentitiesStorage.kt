/*
 * Stores a list of identities for each user as one serialized string in a preferences DataStore,
 * keyed by the current user's id. Reads take the first snapshot the store emits and return an
 * empty list when the entry is missing or deserialization returns null. Writes serialize the whole
 * list and replace that user's stored value.
 */
package no.renrolor.innlogging.library.storage

import kotlinx.coroutines.flow.firstOrNull

import androidx.datastore.preferences.preferencesDataStore

import androidx.datastore.preferences.core.emptyPreferences

import androidx.datastore.core.DataStore

import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler

import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.Preferences

import androidx.datastore.preferences.core.stringPreferencesKey

import android.content.Context

import no.renrolor.innlogging.core.users.UserInfo
import no.renrolor.innlogging.library.model.IdentityResponse
import no.renrolor.innlogging.library.storage.identities.IdentitiesSerializer

internal class IdentitiesStorage(
    private val context: Context,
    private val identitiesSerializer: IdentitiesSerializer,
) {
    // Corrupted store data is replaced with empty preferences
    private val Context.identitiesDataStore: DataStore<Preferences> by preferencesDataStore("identities_store", ReplaceFileCorruptionHandler { emptyPreferences() })

    suspend fun getIdentities(currentIdentity: UserInfo): List<IdentityResponse> {
        // Each user id is its own key, so one user's identities are not returned for another.
        val key = stringPreferencesKey(currentIdentity.userId)
        val json = context.identitiesDataStore.data.firstOrNull()?.get(key) ?: return emptyList()
        return identitiesSerializer.deserialize(json).orEmpty()
    }

    suspend fun setIdentities(currentIdentity: UserInfo, identities: List<IdentityResponse>) {
        val key = stringPreferencesKey(currentIdentity.userId)
        // If serialization yields null, the existing entry is left as it was rather than cleared.
        val json = identitiesSerializer.serialize(identities) ?: return
        context.identitiesDataStore.edit { it[key] = json }
    }
}
