package no.renrolor.innlogging.library.storage.userinfo

import androidx.datastore.core.CorruptionException
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences

/**
 * A corrupted store is replaced by an empty one, as the other user-info stores do.
 */
fun recoverFromCorruption(e: CorruptionException): Preferences = emptyPreferences()
