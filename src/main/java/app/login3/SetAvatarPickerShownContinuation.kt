/*
 * A DataStore edit step that marks the avatar picker as shown for one placeholder id.
 */
package app.login3

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.booleanPreferencesKey as booleanKey

internal class SetAvatarPickerShownContinuation(
    private val storage: UserProfileStorageImpl,
    private val placeholderId: String,
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        // The key name is the fixed prefix followed by placeholderId, giving each id its own flag.
        preferences[booleanKey("AVATAR_PICKER_SHOWN$placeholderId")] = true
    }
}
