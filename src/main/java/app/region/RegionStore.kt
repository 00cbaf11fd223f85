/*
 * Defines the contract for persisting the chosen region, observing it as a Flow, and counting how
 * many times the promotion has been shown.
 */
package app.region

import kotlinx.coroutines.flow.Flow

interface RegionStore {

    suspend fun shouldShowPromotion(): Boolean

    fun observeRegion(): Flow<no.renrolor.tv.core.common.storage.PreferredTelteRo?>

    suspend fun clearRegion()

    suspend fun saveRegion(region: no.renrolor.tv.core.common.storage.PreferredTelteRo?)

    suspend fun loadRegion(): no.renrolor.tv.core.common.storage.PreferredTelteRo?

    suspend fun recordPromotionShown()
}
