/*
 * Builds one object per call, picked by kind, from a Koin Scope and ParametersHolder passed as
 * untyped arguments. Both arguments are cast before the kind is examined. Kinds 0–3 resolve their
 * dependencies with scope.get by explicit KClass with a null qualifier and null parameters. Every
 * other kind, negatives included, is handed to LibraryKoinModule.createFactoryDefinition with both
 * values.
 */
package app.mycontent.favorites

import app.analytics.SnowplowTracker
import android.content.res.Resources
import library.series.data.ChristmasCalendarConfig
import app.channels.SyncDependencies
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import duration.ResourceProvider
import no.renrolor.innlogging.library.infrastructure.LibraryKoinModule
import no.renrolor.innlogging.library.repository.profile.ProfilesApi
import no.renrolor.tv.library.mycontent.FavoriteRepository
import no.renrolor.tv.library.mycontent.FavoriteService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.region.RegionStore

// Koin definitions; kind selects which one is built.
class FactoryDefinitions(
    val kind: Int,
) : (Any, Any) -> Any {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any, p2: Any): Any {
        // Casting before the when means a wrong argument type fails for every kind, including
        // kinds 0–3, which never read the parameters.
        val scope = p1 as Scope
        val parameters = p2 as ParametersHolder
        return when(kind) {
            // The FavoriteService resolved here is the single declared in KoinModules, so all
            // repositories built this way share one Retrofit service.
            0 -> FavoriteRepository(
                api = scope.get(FavoriteService::class, null, null),
                snowplowTracker = scope.get(SnowplowTracker::class, null, null),
            )
            // The telteRoStorage argument is filled with whatever the scope holds for RegionStore.
            1 -> SyncDependencies(
                profilesApi = scope.get(ProfilesApi::class, null, null),
                telteRoStorage = scope.get(RegionStore::class, null, null)
            )
            2 -> ChristmasCalendarConfig(
                firebaseRemoteConfig = scope.get(FirebaseRemoteConfig::class, null, null),
            )
            // Resources comes from the scope, so the same ResourceProvider code works with
            // whatever Resources instance the container supplies.
            3 -> ResourceProvider(
                resources = scope.get(Resources::class, null, null)
            )
            else -> LibraryKoinModule.createFactoryDefinition(scope, parameters)
        }
    }
}
