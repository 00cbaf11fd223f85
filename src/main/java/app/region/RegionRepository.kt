/*
 * Implements RegionStore on top of the two DataStores. The region is kept as a Moshi JSON string
 * under a single key, and the Moshi instance is looked up from Koin on every use. The promotion
 * counter lives in a separate store, so clearing the region leaves the count untouched.
 */
package app.region

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import com.squareup.moshi.Moshi
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import no.renrolor.tv.core.common.storage.PreferredTelteRo
import org.koin.core.component.get
import app.common.KoinHolder

class RegionRepository(private val context: Context) : RegionStore {

    private val regionKey = stringPreferencesKey("preferred_region_key")

    private val promotionShownKey = intPreferencesKey("times_promotion_shown_key")

    /**
     * True once the counter reaches 5, for example after five recordPromotionShown calls, and it
     * stays true after that because nothing here lowers the count.
     */
    override suspend fun shouldShowPromotion() = loadPromotionCount() >= 5

    /**
     * Emits again on every change to the region store. A missing key maps to null, and a stored
     * string is decoded with Moshi.
     */
    override fun observeRegion() = context.telteRoDataStore.data
        .map { preferences ->
            preferences[regionKey]?.let { savedRegionStringValue ->
                KoinHolder.get<Moshi>().adapter(PreferredTelteRo::class.java).fromJson(savedRegionStringValue)
            }
        }

    override suspend fun clearRegion() {
        // Clears every key in the region store, not only regionKey.
        context.telteRoDataStore.edit { preferences ->
            preferences.clear()
        }
    }

    override suspend fun saveRegion(region: no.renrolor.tv.core.common.storage.PreferredTelteRo?) {
        // Passing null removes the key, so later reads return null, just as they do after
        // clearRegion.
        context.telteRoDataStore.edit { preferences ->
            if (region == null) {
                preferences.remove(regionKey)
            } else {
                val adapter = KoinHolder.get<Moshi>()
                    .adapter(no.renrolor.tv.core.common.storage.PreferredTelteRo::class.java)
                preferences[regionKey] = adapter.toJson(region)
            }
        }
    }

    override suspend fun loadRegion(): no.renrolor.tv.core.common.storage.PreferredTelteRo? {
        // Takes one snapshot of the current data rather than observing it; a missing value yields
        // null.
        val preferences = context.telteRoDataStore.data.firstOrNull()
        val json = preferences?.get(regionKey)
        return if (json != null) {
            val adapter = KoinHolder.get<Moshi>().adapter(no.renrolor.tv.core.common.storage.PreferredTelteRo::class.java)
            adapter.fromJson(json)
        } else {
            null
        }
    }

    override suspend fun recordPromotionShown() {
        // The read and the increment happen inside one edit transaction, so concurrent calls do
        // not lose counts; an absent value starts from 0, so the first call stores 1.
        context.telteRoPromotionDataStore.edit { preferences ->
            val newCount = (preferences[promotionShownKey] ?: 0) + 1
            preferences[promotionShownKey] = newCount
        }
    }

    suspend fun loadPromotionCount(): Int {
        val preferences = context.telteRoPromotionDataStore.data.firstOrNull()
        return preferences?.get(promotionShownKey) ?: 0
    }

}
