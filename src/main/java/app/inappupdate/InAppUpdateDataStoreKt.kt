/*
 * Gives each Context a preferences DataStore named in_app_update; on a corruption exception, its
 * contents are replaced with what StorageAndInitLambda(3) returns.
 */
package app.inappupdate

import androidx.datastore.preferences.preferencesDataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.Preferences
import app.search2.StorageAndInitLambda
import android.content.Context

internal val Context.inAppUpdateDataStore by preferencesDataStore(
    "in_app_update",
    ReplaceFileCorruptionHandler(StorageAndInitLambda(3) as (androidx.datastore.core.CorruptionException) -> Preferences),
)
