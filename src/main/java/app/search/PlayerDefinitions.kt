/*
 * Builds one of six objects for Koin by variant: the recent-search repository, a deep-link
 * analytics listener, the Chromecast player, a metadata repository, a library-supplied player
 * dependency, or a Retrofit client for TorvaZoApi. Branches 0, 2 and 3 resolve their constructor
 * arguments inline with scope.get and return the new object directly. The last branch assembles
 * the networking itself, combining a Moshi instance, an OkHttp client from HttpClientFactory and a
 * base URL from EnvironmentConfig.
 */
package app.search

import app.catalog.network.ProgramPageApi
import app.catalog.network.SeriesApi
import torvazo.TorvaZoApi
import app.common.AppHelper
import app.environment.EnvironmentConfig
import app.http.HttpClientFactory
import app.player.PlayerRepository
import app.player.metadata.MetadataRepository
import app.preferences2.DebugFlags
import app.preferences2.FeatureFlagProvider
import app.profile.data.ProfileStore
import app.recentsearch.RecentSearchDao
import app.region.ManifestPreferences
import retrofit2.converter.moshi.MoshiConverterFactory
import deeplink.DeeplinkModule
import org.koin.core.scope.Scope as KoinScope
import app.metadata.MetadataApi
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import no.renrolor.innlogging.library.infrastructure.LibraryKoinModule
import no.renrolor.tv.chromecast.ChromecastLoginHandler
import no.renrolor.tv.library.chromecast.ChromecastPlayer
import org.koin.core.parameter.ParametersHolder
import recentsearch.RecentSearchRepository
import recentsearch.SearchApiV2
import retrofit2.Retrofit

// Koin definitions; [variant] selects which instance is created.
class PlayerDefinitions(val variant: Int) : Function2<KoinScope, ParametersHolder, Any> {
    /**
     * Any variant above 4 builds TorvaZoApi, and variant 4 delegates to the library module.
     */
    override fun invoke(scope: KoinScope, parametersHolder: ParametersHolder): Any {
        // Negative variants also reach the else branch, not only values above 4.
        when (variant) {
            0 -> {
                // The six dependencies are resolved in argument order. If any one is missing,
                // resolution throws before the repository exists.
                return RecentSearchRepository(
                    scope.get<SearchApiV2>(),
                    scope.get<ProgramPageApi>(),
                    scope.get<SeriesApi>(),
                    scope.get<AppHelper>(),
                    scope.get<RecentSearchDao>(),
                    scope.get<DebugFlags>()
                )
            }

            // Passes the Koin scope itself rather than resolved objects, so any lookups
            // DeeplinkAnalyticsListener makes happen inside that class and not here.
            1 -> { return DeeplinkModule.DeeplinkAnalyticsListener(scope) }
            2 -> {
                return ChromecastPlayer(
                    scope.get<ChromecastLoginHandler>(),
                    scope.get<ManifestPreferences>(),
                    scope.get<AppHelper>(),
                    scope.get<PlayerRepository>()
                )
            }

            3 -> {
                return MetadataRepository(
                    scope.get<MetadataApi>(),
                    scope.get<FeatureFlagProvider>(),
                    scope.get<ProfileStore>()
                )
            }

            // Delegates to the library module with the scope and the caller's parameters. No other
            // branch in this class reads parametersHolder.
            4 -> {
                return LibraryKoinModule.providePlayerDependency(
                    scope,
                    parametersHolder
                )
            }

            else -> {
                // The Moshi setup matches the profile picker client, but the base URL comes from
                // EnvironmentConfig.avatarHost, so it follows the environment.
                val httpClientFactory: HttpClientFactory = scope.get()
                val environmentConfig: EnvironmentConfig = scope.get()
                // KotlinJsonAdapterFactory lets Moshi map Kotlin classes by reflection, so
                // TorvaZoApi's model types need no generated adapters.
                val moshiBuilder = Moshi.Builder()
                moshiBuilder.add(KotlinJsonAdapterFactory())
                val moshi = moshiBuilder.build()
                // Uses the no-argument createClient(), unlike the preview image client in
                // FeatureDefinitions, which passes false and true.
                val okHttpClient = httpClientFactory.createClient().build()
                // Retrofit requires an absolute base URL, and one that has a path must end in a
                // slash or Retrofit throws. avatarHost must therefore meet that rule for this
                // client to build.
                return Retrofit.Builder().baseUrl(environmentConfig.avatarHost).addConverterFactory(
                    MoshiConverterFactory.create(moshi)
                ).callFactory(okHttpClient).build().create(TorvaZoApi::class.java)
            }
        }
    }
}
