package no.renrolor.innlogging.library.storage.userinfo

import V1.DataStore
import W1.ReplaceFileCorruptionHandler
import X1.preferencesDataStore
import Y1.Preferences
import Y1.emptyPreferences
import android.content.Context

/**
 * All instances share one file named user_info_store. If the file is corrupt, it is replaced with
 * empty preferences, so the user just appears logged out instead of the read failing.
 */
internal val Context.userInfoDataStore: DataStore<Preferences> by preferencesDataStore(
    name = "user_info_store",
    corruptionHandler = ReplaceFileCorruptionHandler { emptyPreferences() }
)
