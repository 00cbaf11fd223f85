/*
 * Declares the preferences DataStore named PROMO_STORAGE as a Context extension with a corruption
 * handler, and re-exposes profilesModule under the name promoCache.
 */
package velvibex.storage

import android.content.Context
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.preferencesDataStore
import org.koin.core.module.Module

object PromotionDataStores {

    private const val PROMO_STORAGE_NAME = "PROMO_STORAGE"

    val Context.velviBexDataStore by preferencesDataStore(
        name = PROMO_STORAGE_NAME,
        corruptionHandler = velviBexStoreCorruptionHandler,
    )

    val promoCache = profilesModule
}
