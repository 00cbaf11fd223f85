package app.channels

import app.profile.data.ProfileStore
import app.region.RegionStore
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import no.renrolor.innlogging.library.repository.profile.ProfilesApi
import no.renrolor.tv.core.common.storage.PreferredTelteRo

internal class TelteRoSyncHelper(
    val profilesApi: ProfilesApi,
    val telteRoStorage: RegionStore,
    val profileProvider: ProfileStore,
    val appScope: CoroutineScope,
    val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {

    /**
     * Fetches all regions and saves the one matching regionId; if none matches, storage is left
     * unchanged.
     */
    suspend fun updateTelteRoStorage(regionId: String) {
        val newsRegionsDto = profilesApi.getNewsRegions()

        // First match wins if ids repeat; the saved region copies name, info.channelId and id.
        newsRegionsDto.regions.firstOrNull { it.id == regionId }?.let { regionDto ->
            PreferredTelteRo(
                name = regionDto.name,
                channelId = regionDto.info.channelId,
                id = regionDto.id
            ).also { newRegion ->
                telteRoStorage.saveRegion(newRegion)
            }
        }
    }
}
