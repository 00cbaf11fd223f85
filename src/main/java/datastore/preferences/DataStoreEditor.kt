package datastore.preferences

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

object DataStoreEditor {

    /**
     * Updates the stored preferences: [transform] runs on a mutable copy of the current
     * preferences, and that copy becomes the new stored value.
     */
    @JvmStatic
    suspend fun DataStore<Preferences>.edit(
        transform: suspend (MutablePreferences) -> Unit
    ): Preferences {
        return updateData { current: Preferences ->
            val mutable = current.toMutablePreferences()
            transform(mutable)
            mutable
        }
    }
}
