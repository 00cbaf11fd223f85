/*
 * Supplies a DataStore corruption handler that reports the CorruptionException as a non-fatal
 * error, then replaces the unreadable file with empty preferences, so every stored key reads as
 * absent.
 */
package velvibex.storage

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.emptyPreferences
import logging.Logger
import no.renrolor.tv.core.common.logging.NonFatal

internal val velviBexStoreCorruptionHandler = ReplaceFileCorruptionHandler(
    produceNewData = { exception: CorruptionException ->
        Logger.report(NonFatal("Got corrupted velviBexDataStore, fixing it", "", exception))
        emptyPreferences()
    },
)
