package app.di

import app.channels.TelteRoSyncHelper
import no.renrolor.innlogging.library.repository.profile.ProfilesApi
import app.region.RegionStore
import app.profile.data.ProfileStore
import kotlinx.coroutines.CoroutineScope

/**
 * The app scope comes in from outside the Koin scope, while the other three dependencies are resolved from
 * Koin each time the definition runs.
 */
class ProfilesServiceFactory(val appScope: CoroutineScope) : (Dj.a_2, zj.a_2) -> Any? {
    override fun invoke(koinScope: Dj.a_2, p1: zj.a_2): Any? = TelteRoSyncHelper(
        koinScope.b(ProfilesApi::class, null, null) as ProfilesApi,
        koinScope.b(RegionStore::class, null, null) as RegionStore,
        koinScope.b(ProfileStore::class, null, null) as ProfileStore,
        appScope,
    )
}
