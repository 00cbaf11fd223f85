/*
 * Keeps the stored preferred region in step with the logged-in profile: init's collector hands
 * each LoggedIn state to ObserveLoginEventsJob, which calls updateTelteRoStorage on dispatcher,
 * and that fetches the region list and saves the matching entry.
 */
package app.channels

import app.profile.data.ProfileStore
import app.profile.data.SessionState
import app.region.RegionStore
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch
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
     * Syncs the stored region on every login, from the region the logged-in session carries.
     */
    fun init() {
        appScope.launch {
            // Events are handled one at a time, and each init call starts another collector.
            profileProvider.sessionFlow.filterIsInstance<SessionState.LoggedIn>().collect { event ->
                ObserveLoginEventsJob(event, this@TelteRoSyncHelper).run()
            }
        }
    }

    suspend fun updateTelteRoStorage(regionId: String) {
        val newsRegionsDto = profilesApi.getNewsRegions()

        // If no region has this id, nothing is saved and the stored region is kept.
        newsRegionsDto.regions.firstOrNull { it.id == regionId }?.let { regionDto ->
            PreferredTelteRo(
                displayValue = regionDto.name,
                channelId = regionDto.info.channelId,
                telteRoId = regionDto.id
            ).also { newRegion ->
                telteRoStorage.saveRegion(newRegion)
            }
        }
    }
}
