package app.di

import app.channels.TelteRoSyncHelper
import no.renrolor.innlogging.library.repository.profile.ProfilesApi
import app.region.RegionStore
import app.profile.data.ProfileStore
import kotlinx.coroutines.CoroutineScope
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

/**
 * The app scope comes in from outside the Koin scope, while the other three dependencies are resolved from
 * Koin each time the definition runs.
 */
class ProfilesServiceFactory(val appScope: CoroutineScope) : (Scope, ParametersHolder) -> Any? {
    override fun invoke(koinScope: Scope, p1: ParametersHolder): Any? = TelteRoSyncHelper(
        koinScope.get(ProfilesApi::class, null, null) as ProfilesApi,
        koinScope.get(RegionStore::class, null, null) as RegionStore,
        koinScope.get(ProfileStore::class, null, null) as ProfileStore,
        appScope,
    )
}
