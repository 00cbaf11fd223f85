/*
 * Creates the DataStore file named OffgridStorage.FILE_NAME as a delegated Context property. A
 * corrupt file is replaced with empty preferences, so getTimestamp then returns null.
 */
package no.renrolor.innlogging.library.storage

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.preferencesDataStore

internal val Context.offgridDataStore: DataStore<Preferences> by preferencesDataStore(
    name = OffgridStorage.FILE_NAME,
    corruptionHandler = ReplaceFileCorruptionHandler(
        produceNewData = { emptyPreferences() },
    ),
)
