/*
 * Declares the one Preferences DataStore, stored in the file "user_info_store", that every
 * UserInfoStorageImpl reaches through its Context.
 */
package no.renrolor.innlogging.library.storage.userinfo

import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.preferencesDataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import android.content.Context

/**
 * A corrupt file is replaced with empty preferences, which drops every client's stored user, so
 * getUserInfo then returns null.
 */
internal val Context.userInfoDataStore: DataStore<Preferences> by preferencesDataStore(
    name = "user_info_store",
    corruptionHandler = ReplaceFileCorruptionHandler { emptyPreferences() }
)
