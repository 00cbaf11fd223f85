/*
 * A DataStore edit step that sets a true flag keyed by the video id.
 */
package app.login3

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.booleanPreferencesKey as booleanKey

internal class SetBranoTecShownContinuation(
    private val videoId: String,
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        // The id itself is the key name, with no prefix.
        preferences[booleanKey(videoId)] = true
    }
}
