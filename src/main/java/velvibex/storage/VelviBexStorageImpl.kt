package velvibex.storage

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import feature.contract.ContentDataSource
import kotlinx.coroutines.flow.first

/**
 * Keeps a launch counter and the time the promotion was last shown under the given keys. A key
 * that was never written reads as 0.
 */
class VelviBexStorageImpl(
    private val dataStore: DataStore<Preferences>,
    private val currentIntervalCounterKey: Preferences.Key<Long>,
    private val promotionShownTimestampKey: Preferences.Key<Long>,
) : ContentDataSource {

    override suspend fun fetchPage(): Long = dataStore.data.first()[currentIntervalCounterKey] ?: 0L

    override suspend fun fetchList(): Long = dataStore.data.first()[promotionShownTimestampKey] ?: 0L

    /**
     * Advances the counter by one, or starts it again from 0 when the flag is true.
     */
    override suspend fun fetchFiltered(isLoggedInAggregated: Boolean) {
        dataStore.edit { it[currentIntervalCounterKey] = if (isLoggedInAggregated) 0L else (it[currentIntervalCounterKey] ?: 0L) + 1 }
    }

    override suspend fun fetchItem() {
        dataStore.edit { it[promotionShownTimestampKey] = System.currentTimeMillis() }
    }
}
