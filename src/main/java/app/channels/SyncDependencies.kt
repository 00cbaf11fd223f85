/*
 * Groups the profiles API and the region store so callers can fetch the news region list and save
 * a chosen preferred region through one object.
 */
package app.channels

import app.region.RegionStore
import no.renrolor.innlogging.library.repository.profile.ProfilesApi
import no.renrolor.innlogging.library.repository.profile.TelteRoResponse
import no.renrolor.tv.core.common.storage.PreferredTelteRo

class SyncDependencies(
    val profilesApi: ProfilesApi,
    val telteRoStorage: RegionStore
) {
    suspend fun getNewsRegions(): TelteRoResponse = profilesApi.getNewsRegions()

    suspend fun savePreferredTelteRo(region: PreferredTelteRo) = telteRoStorage.saveRegion(region)
}
