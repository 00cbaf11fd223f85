/*
 * Declares a single Preferences DataStore named avatars as a Context extension.
 */
package app.ui.avatar

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.preferencesDataStore

/**
 * A corrupt file is replaced with empty preferences, so readers then find no stored avatar set and
 * a fresh fetch follows.
 */
internal val Context.avatarsDataStore: DataStore<Preferences> by preferencesDataStore(
    name = "avatars",
    corruptionHandler = ReplaceFileCorruptionHandler { emptyPreferences() },
)
