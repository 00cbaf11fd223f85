/*
 * Persists one long value in the given Preferences DataStore, and each store call replaces the
 * value held before.
 */
package linkpulse

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey

/**
 * Keeps the time of the last user interaction.
 */
class LinkpulseStorage(private val dataStore: DataStore<Preferences>) {
    private val lastInteractionKey = longPreferencesKey("last_user_interaction")

    suspend fun storeUserInteraction(time: Long) {
        // edit suspends until the change has been written, so the caller resumes only after the
        // value is stored.
        dataStore.edit { it[lastInteractionKey] = time }
    }
}
