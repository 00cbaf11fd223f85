/*
 * Provides a single Preferences DataStore named by FILE_NAME as a Context extension; corrupt data
 * is replaced with empty preferences rather than raising an error.
 */
package no.renrolor.innlogging.library.storage

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.preferencesDataStore

internal val Context.identityDataStore: DataStore<Preferences> by preferencesDataStore(
    name = CurrentIdentityStorage.FILE_NAME,
    corruptionHandler = ReplaceFileCorruptionHandler(
        produceNewData = { emptyPreferences() },
    ),
)
