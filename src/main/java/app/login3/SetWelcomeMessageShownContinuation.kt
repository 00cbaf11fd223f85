/*
 * A DataStore edit step that marks the welcome message as shown; here the flag is only ever set to
 * true.
 */
package app.login3

import androidx.datastore.preferences.core.MutablePreferences

internal class SetWelcomeMessageShownContinuation(
    private val storage: UserProfileStorageImpl,
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[storage.welcomeMessageShownKey] = true
    }
}
