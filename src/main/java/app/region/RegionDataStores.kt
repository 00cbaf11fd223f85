/*
 * Declares two Preferences DataStores on Context: one holds the chosen region and one holds a
 * promotion counter. Each store is backed by its own named file. When a file is corrupt, it is
 * replaced with empty preferences instead of failing the read.
 */
package app.region

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.preferencesDataStore
import logging.Logger
import no.renrolor.tv.core.common.logging.NonFatal

/**
 * A corrupt region file is reset silently, so any saved region is lost and loadRegion returns
 * null.
 */
val Context.telteRoDataStore: DataStore<Preferences> by preferencesDataStore(
    name = "news_regions",
    corruptionHandler = ReplaceFileCorruptionHandler(
        produceNewData = { emptyPreferences() },
    ),
)

/**
 * Unlike the region store, corruption here is reported as a non-fatal before the counter resets to
 * zero.
 */
val Context.telteRoPromotionDataStore: DataStore<Preferences> by preferencesDataStore(
    name = "news_region_promotion",
    corruptionHandler = ReplaceFileCorruptionHandler(
        produceNewData = {
            Logger.report(NonFatal("Got corrupted news_region_promotion storage, fixing it", cause = it))
            emptyPreferences()
        },
    ),
)
