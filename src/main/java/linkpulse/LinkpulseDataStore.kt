package linkpulse

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore
import app.plugs.KindedLambda

/**
 * A corrupt file is logged as non-fatal and replaced (KindedLambda kind 4).
 */
@Suppress("UNCHECKED_CAST")
val Context.linkpulseDataStore: DataStore<Preferences> by preferencesDataStore(
    name = "linkpulse",
    corruptionHandler = ReplaceFileCorruptionHandler(KindedLambda(4) as (androidx.datastore.core.CorruptionException) -> Preferences),
)
