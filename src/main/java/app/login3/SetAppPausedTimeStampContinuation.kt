/*
 * A DataStore edit step that records when the app was paused and whether the session was logged in
 * at that moment.
 */
package app.login3

import androidx.datastore.preferences.core.MutablePreferences
import app.profile.data.isLoggedIn

internal class SetAppPausedTimeStampContinuation(
    private val storage: UserProfileStorageImpl,
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        // Wall-clock milliseconds, so device clock changes shift it.
        preferences[storage.appPausedTimestampKey] = System.currentTimeMillis()
        preferences[storage.wasLoggedInKey] = storage.profileProvider.session.isLoggedIn
    }
}
