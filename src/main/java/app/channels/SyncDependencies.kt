package app.channels

import app.region.RegionStore
import no.renrolor.innlogging.library.repository.profile.ProfilesApi

/**
 * Holds the profiles API and region store passed to sync code.
 */
class SyncDependencies(
    val profilesApi: ProfilesApi,
    val telteRoStorage: RegionStore
) {
}
