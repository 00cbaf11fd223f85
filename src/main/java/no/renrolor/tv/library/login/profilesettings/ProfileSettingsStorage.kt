/*
 * Saves each profile's settings as a JSON string in a preferences DataStore, keyed by profile id.
 * A Moshi adapter is fetched from Koin on every call. Loading reads one snapshot of the data and
 * returns null when the key is missing or the store emits nothing.
 */
package no.renrolor.tv.library.login.profilesettings

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import com.squareup.moshi.Moshi
import app.common.KoinHolder
import kotlinx.coroutines.flow.firstOrNull
import org.koin.core.component.get
import profile.settings.profileSettingsStorage

class ProfileSettingsStorage(private val context: Context) {

    suspend fun loadProfileSettings(id: String): ProfileSettings.FromProfile? = context
        .profileSettingsStorage
        .data
        .firstOrNull()
        ?.let { preferences ->
            preferences[stringPreferencesKey(id)]
        }
        ?.let { profileAsJson ->
            try {
                val adapter = KoinHolder.get<Moshi>().adapter(ProfileSettings.FromProfile::class.java)
                adapter.fromJson(profileAsJson)
            } catch (e: Exception) {
                // A parse failure yields null, the same as a missing entry, so callers cannot tell
                // the two apart.
                null
            }
        }

    suspend fun storeProfileSettings(profile: ProfileSettings.FromProfile?, id: String) {
        val key = stringPreferencesKey(id)
        context.profileSettingsStorage.edit { preferences ->
            // Missing settings are stored as an empty string
            val json = if (profile == null) {
                ""
            } else {
                KoinHolder.get<Moshi>().adapter(ProfileSettings.FromProfile::class.java).toJson(profile)
            }
            // Replaces any earlier value for this id. A null profile leaves the key present with
            // an empty value instead of removing it.
            preferences[key] = json
        }
    }
}
