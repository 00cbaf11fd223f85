package no.renrolor.innlogging.library.storage

import androidx.datastore.core.CorruptionException
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences

/**
 * A corrupt preferences file is replaced with empty preferences, as the library's own stores replace theirs
 * (their ReplaceFileCorruptionHandler).
 */
fun corruptionHandler(exception: CorruptionException): Preferences = emptyPreferences()
