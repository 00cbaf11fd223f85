/*
 * A DataStore edit step that writes an incremented count under the storage's age-limit infobox
 * key.
 */
package app.login3

import androidx.datastore.preferences.core.MutablePreferences

internal class IncrementAgeRestrictionBubbleCountContinuation(
    private val storage: UserProfileStorageImpl,
    private val count: Long,
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        // The value comes from the count passed in, not the stored one: count 0 stores 1.
        preferences[storage.ageLimitInfoboxShownKey] = count + 1
    }
}
