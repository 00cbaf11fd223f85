/*
 * Keeps an offline copy of user info as JSON in a Preferences DataStore file, under a key made
 * from the client id and a user id. Writes go through UserInfoSerializer.serialize and reads
 * through deserialize. A lookup by identity finds an entry only when the identity's subjectId
 * equals the userId the info was added with.
 */
package no.renrolor.innlogging.library.storage.userinfo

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
import no.renrolor.innlogging.library.model.Identity

internal class UserInfoOffgridStorage(
    private val context: Context,
    private val clientId: String,
    private val userInfoSerializer: UserInfoSerializer,
) {
    // A corrupted store is replaced by an empty one
    private val Context.userInfoOffgridStore: DataStore<Preferences> by preferencesDataStore(
        name = "userinfo_offgrid_store",
        corruptionHandler = ReplaceFileCorruptionHandler(
            produceNewData = {
                emptyPreferences()
            },
        ),
    )

    suspend fun addOffgridUserInfo(userInfo: UserInfo) {
        // The two strings are joined with no separator, for example clientId "app" and userId "7"
        // give the key "app7".
        val key = stringPreferencesKey("$clientId${userInfo.userId}")
        val serialized = userInfoSerializer.serialize(userInfo)
        // Serialization returns null on failure; nothing is then written, and any older entry
        // under the same key stays.
        if (serialized != null) {
            context.userInfoOffgridStore.edit { preferences ->
                preferences[key] = serialized
            }
        }
    }

    suspend fun getOffgridUserinfo(identity: Identity): UserInfo? {
        val key = stringPreferencesKey("$clientId${identity.subjectId}")
        // Takes only the current snapshot of the store and does not keep collecting later updates.
        val preferences = context.userInfoOffgridStore.data.firstOrNull()
        // Null when the key is absent or when the stored JSON cannot be deserialized.
        return preferences?.get(key)?.let {
            userInfoSerializer.deserialize(it)
        }
    }
}
