/*
 * A second tag-dispatched factory of the same shape. A tag fixed at construction selects one
 * branch per call, and the first argument is usually cast to the Koin Scope and the second to its
 * ParametersHolder. Branches 3 and 4 and the fallback ignore both arguments and build new objects
 * without looking anything up in the scope.
 */
package app.search

import app.analytics.SnowplowTracker
import app.common.AppHelper
import app.preferences2.FeatureFlagProvider
import app.profile.data.ProfileStore
import app.startup.RemoteConfigFetcher
import app.state.SeriesStateHolder
import deeplink.DeepLinkRepository
import deeplink.DeepLinkResolver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import no.renrolor.innlogging.library.infrastructure.LibraryKoinModule
import no.renrolor.tv.core.common.navigation.model.SearchNavigationModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import recentsearch.RecentSearchRepository

/**
 * Same tag dispatch as KoinDefinitionsA. Any tag outside 0..5 yields a RemoteConfigFetcher.
 */
class KoinDefinitionsB(val tag: Int) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Branch 1 only counts. An Int in p1 comes back one higher, so 2 gives 3, and p2 is
        // ignored.
        return when (tag) {
            0 -> {
                val scope = p1 as Scope
                // As in the portable search branch, the first passed parameter must be a
                // SearchNavigationModel.
                val (navigation: SearchNavigationModel) = p2 as ParametersHolder
                val store: RecentSearchRepository = scope.get(RecentSearchRepository::class, null, null)
                val snowplow: SnowplowTracker = scope.get(SnowplowTracker::class, null, null)
                val profile: ProfileStore = scope.get(ProfileStore::class, null, null)
                val flags: FeatureFlagProvider = scope.get(FeatureFlagProvider::class, null, null)
                SearchViewModelTv(snowplow, store, profile, navigation, flags)
            }
            // Fold step over coroutine context elements: adds one per element
            1 -> {
                (p1 as Int) + 1
            }
            2 -> {
                val scope = p1 as Scope
                DeepLinkResolver(
                    scope.get(DeepLinkRepository::class, null, null),
                    scope.get(AppHelper::class, null, null),
                )
            }
            3 -> {
                // Each call makes a separate scope bound to the IO dispatcher, and nothing here
                // ever cancels it.
                CoroutineScope(Dispatchers.IO)
            }
            4 -> SeriesStateHolder()
            5 -> {
                LibraryKoinModule.resolveInstance(p1 as Scope, p2 as ParametersHolder)
            }
            else -> RemoteConfigFetcher()
        }
    }
}
