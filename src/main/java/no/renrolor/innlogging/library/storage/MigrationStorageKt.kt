/*
 * Declares the migration DataStore as a delegated Context property. A corrupt file is replaced
 * with empty preferences, so hasMigrated then reads false instead of throwing.
 */
package no.renrolor.innlogging.library.storage

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.preferencesDataStore

internal val Context.migrationDataStore: DataStore<Preferences> by preferencesDataStore(
    name = "migrationDataStore",
    corruptionHandler = ReplaceFileCorruptionHandler(
        produceNewData = { emptyPreferences() },
    ),
)
