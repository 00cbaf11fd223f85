/*
 * Declares the shared preferences DataStore that holds profile settings in a file named
 * profileSettings. The preferencesDataStore delegate keeps one store per process, so all callers
 * read and write the same file.
 */
package profile.settings

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.preferencesDataStore
import logging.Logger
import no.renrolor.tv.core.common.logging.NonFatal

// A corrupted file is logged and replaced by empty preferences
val Context.profileSettingsStorage: DataStore<Preferences> by preferencesDataStore(
    name = "profileSettings",
    corruptionHandler = ReplaceFileCorruptionHandler { exception ->
        Logger.report(NonFatal("Got corrupted profileSettings storage, fixing it", "", exception))
        // This drops every stored profile, so MappedProfileSettingsFlow then emits null for each
        // key.
        emptyPreferences()
    }
)
