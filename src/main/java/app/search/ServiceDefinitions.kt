/*
 * Builds one of nine objects for Koin by variant, mostly Retrofit service clients and player or
 * analytics helpers. Three branches build Retrofit clients the same way, each pairing a fresh
 * OkHttp client from HttpClientFactory with a base URL from EnvironmentConfig and a JSON
 * converter. They differ in serializer: SearchApiV2 and ShareLinkApi use kotlinx.serialization,
 * each with its own Json configuration, while ProfilePickerApi uses Moshi with reflection
 * adapters. The other branches cover Android resources, the media3 database provider, Firebase
 * analytics logging, trailer checks and playback progress, and variant 7 hands off to the library
 * module.
 */
package app.search

import android.content.Context
import android.content.res.Resources
import app.common.AppHelper
import app.di3.ResourceDimensions
import app.environment.EnvironmentConfig
import app.http.HttpClientFactory
import app.player.viewmodel.PlayerProgressController
import app.player2.NrkPlayer
import app.player2.PlayerFlowProvider
import app.profile.data.ProfileStore
import app.progress.PlaybackProgressApi
import app.region.NetworkPreferences
import app.sharing.JsonConfigurer
import app.sharing.ShareLinkApi
import com.google.firebase.analytics.FirebaseAnalytics
import retrofit2.converter.kotlinx.serialization.asConverterFactory
import retrofit2.converter.moshi.MoshiConverterFactory
import androidx.media3.database.StandaloneDatabaseProvider
import kotlinx.serialization.json.Json
import org.koin.android.ext.koin.androidContext
import org.koin.core.scope.Scope as KoinScope
import app.metadata.MetadataApi
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import no.renrolor.innlogging.library.infrastructure.LibraryKoinModule
import no.renrolor.tv.library.analytics.FirebaseAnalyticsLogger
import okhttp3.MediaType.Companion.toMediaType
import org.koin.core.parameter.ParametersHolder
import player.trailer.TrailerAvailabilityChecker
import profilepicker.ProfilePickerApi
import recentsearch.SearchApiV2
import recentsearch.SearchJsonConfig
import retrofit2.Retrofit

// Koin definitions; [variant] selects which instance is created.
class ServiceDefinitions(val variant: Int) : Function2<KoinScope, ParametersHolder, Any> {
    override fun invoke(scope: KoinScope, parametersHolder: ParametersHolder): Any {
        // Variant 7, not the last case, is the delegation point here. Values 8 and above, and
        // negatives, build the ProfilePickerApi client.
        when (variant) {
            0 -> {
                val httpClientFactory: HttpClientFactory = scope.get()
                val environmentConfig: EnvironmentConfig = scope.get()
                // SearchJsonConfig()::invoke is a bound reference used as the builder action, so
                // that object's invoke configures the Json builder when this Json instance is
                // created.
                val json = Json(builderAction = SearchJsonConfig()::invoke)
                val okHttpClient = httpClientFactory.createClient().build()
                // The converter marks the request bodies it writes as application/json. searchHost
                // must be an absolute URL, ending in a slash if it has a path, or Retrofit throws.
                return Retrofit.Builder().baseUrl(environmentConfig.searchHost).addConverterFactory(
                    json.asConverterFactory(
                        "application/json".toMediaType()
                    )
                ).callFactory(okHttpClient).build().create(SearchApiV2::class.java)
            }

            // Resources is resolved from the scope rather than taken from androidContext, so a
            // Resources definition must exist.
            1 -> { return ResourceDimensions(scope.get<Resources>()) }
            2 -> {
                val httpClientFactory: HttpClientFactory = scope.get()
                val environmentConfig: EnvironmentConfig = scope.get()
                // JsonConfigurer is passed directly, not through a method reference as in variant
                // 0, so the object itself serves as the builder action.
                val json = Json(builderAction = JsonConfigurer())
                val okHttpClient = httpClientFactory.createClient().build()
                return Retrofit.Builder().baseUrl(environmentConfig.psApiHost).addConverterFactory(
                    json.asConverterFactory(
                        "application/json".toMediaType()
                    )
                ).callFactory(okHttpClient).build().create(ShareLinkApi::class.java)
            }

            // The provider opens ExoPlayer's database ("exoplayer_internal.db", version 1) in the
            // application context.
            3 -> { return StandaloneDatabaseProvider(scope.androidContext()) }
            4 -> {
                // androidContext() needs the Koin application to have been started with an Android
                // context, otherwise this lookup throws.
                val context: Context = scope.androidContext()
                val profileStore: ProfileStore = scope.get()
                val firebaseAnalytics: FirebaseAnalytics = scope.get()
                return FirebaseAnalyticsLogger(context, firebaseAnalytics, profileStore)
            }

            5 -> {
                // MetadataApi is created here with the false flag rather than resolved from the
                // scope, unlike MetadataRepository in PlayerDefinitions, which asks the scope for
                // MetadataApi.
                val api = MetadataApi.Companion.create(
                    scope.get<HttpClientFactory>(),
                    scope.get<EnvironmentConfig>(),
                    false
                )
                return TrailerAvailabilityChecker(
                    scope.androidContext(),
                    api,
                    scope.get<NetworkPreferences>(),
                    scope.get<ProfileStore>(),
                    scope.get<AppHelper>()
                )
            }

            // This controller is one of the thirteen collaborators that SearchDefinitions resolves
            // for PlayerViewModel. Its five inputs come from the scope in constructor order.
            6 -> { return PlayerProgressController(
                    scope.get<ProfileStore>(),
                    scope.get<PlaybackProgressApi>(),
                    scope.get<NetworkPreferences>(),
                    scope.get<NrkPlayer>(),
                    scope.get<PlayerFlowProvider>()
                )
            }

            7 -> {
                // Passes parametersHolder through; no other branch of this class reads it.
                return LibraryKoinModule.provideServiceDependency(
                    scope,
                    parametersHolder
                )
            }

            else -> {
                val httpClientFactory: HttpClientFactory = scope.get()
                // Moshi is built fresh on each call with reflection-based Kotlin adapters, so
                // ProfilePickerApi's model classes are mapped without generated code.
                val moshiBuilder = Moshi.Builder()
                moshiBuilder.add(KotlinJsonAdapterFactory())
                val moshi = moshiBuilder.build()
                val okHttpClient = httpClientFactory.createClient().build()
                // profilePickerRulesHost supplies the base URL, and the client from the
                // no-argument createClient() serves as the call factory.
                return Retrofit.Builder().baseUrl(scope.get<EnvironmentConfig>().profilePickerRulesHost).addConverterFactory(
                    MoshiConverterFactory.create(moshi)
                ).callFactory(okHttpClient).build().create(ProfilePickerApi::class.java)
            }

        }
    }
}
