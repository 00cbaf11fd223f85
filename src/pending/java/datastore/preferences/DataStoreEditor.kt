package datastore.preferences

import androidx.datastore.core.DataStore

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
            val mutable = MutablePreferences(current.asMap.toMutableMap(), false)
            transform(mutable)
            mutable
        }
    }
}
