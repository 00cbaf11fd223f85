/*
 * Holds factory functions that Koin definitions call to build a profile-picker storage, two view
 * models, a player state holder and two Retrofit APIs. Both API builders target psApiHost over a
 * client from HttpClientFactory but differ in serializer: Moshi with a LocalDateAdapter for
 * schedule dates, kotlinx Json for headliners. Every dependency is pulled from the scope at call
 * time, so a missing binding fails only when the function runs.
 */
package velvibex.storage

import app.analytics.login.ProfileTracker
import androidx.datastore.preferences.core.longPreferencesKey
import app.ui.avatar.AvatarRepository
import app.ui.avatar.AvatarStorage
import avatarpicker.AvatarPickerViewModel
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import app.environment.EnvironmentConfig
import tv.epg.network.ScheduleDateApi
import app.pages.FrontPageViewModel
import norvivo.network.HeadlinersApi
import app.http.HttpClientFactory
import kotlinx.serialization.json.Json
import app.section.LayoutSection
import app.login4.LoginRepository
import no.renrolor.tv.core.network.adapters.LocalDateAdapter
import okhttp3.MediaType.Companion.toMediaType
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.player2.PlayerStateHolder
import app.profile.data.ProfileDataSource
import feature.contract.ContentDataSource
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.create

/**
 * The interface itself declares no members; the companion serves as a namespace for the factories.
 */
internal interface ConnectionSetup {
    companion object {
        /**
         * This storage shares the promoStorage data store with the VelviBex storage but uses
         * its own keys, so the two counters never overwrite each other. Renaming a key makes its
         * stored value read as absent.
         */
        fun getVelviBexStorage2(scope: Scope, parametersHolder: ParametersHolder): ContentDataSource =
            VelviBexStorageImpl(
                dataStore = with(PromotionDataStores) { scope.androidContext().velviBexDataStore },
                currentIntervalCounterKey = longPreferencesKey("LAUNCH_SINGLE_USER_PROFILE_PICKER_COUNTER_KEY"),
                promotionShownTimestampKey = longPreferencesKey("LAUNCH_SINGLE_USER_PROFILE_PICKER_TIMESTAMP_KEY"),
            )

        /**
         * Arguments are passed by position, and avatarStorage goes first although it is resolved
         * last, so any reordering of the constructor must be mirrored here.
         */
        fun getAvatarPickerViewModel(scope: Scope, parametersHolder: ParametersHolder): AvatarPickerViewModel {
            val avatarRepository = scope.get<AvatarRepository>()
            val loginRepository = scope.get<LoginRepository>()
            val profileDataSource = scope.get<ProfileDataSource>()
            val profileTracker = scope.get<ProfileTracker>()
            val avatarStorage = scope.get<AvatarStorage>()
            return AvatarPickerViewModel(avatarStorage, avatarRepository, loginRepository, profileDataSource, profileTracker)
        }

        fun getScheduleDateApi(scope: Scope, parametersHolder: ParametersHolder): ScheduleDateApi {
            val httpClientFactory = scope.get<HttpClientFactory>()
            val environmentConfig = scope.get<EnvironmentConfig>()

            // Moshi consults adapters in the order they were added, so LocalDateAdapter takes
            // precedence over the reflective KotlinJsonAdapterFactory for the types it handles.
            return Moshi
                .Builder()
                .add(LocalDateAdapter())
                .add(KotlinJsonAdapterFactory())
                .build()
                .let {
                    // The client is built straight from createClient() with nothing added, unlike
                    // the pages API client, which also gets login handling and a platform header.
                    val client = httpClientFactory
                        .createClient()
                        .build()

                    Retrofit
                        .Builder()
                        .baseUrl(environmentConfig.psApiHost)
                        .addConverterFactory(MoshiConverterFactory.create(it))
                        .client(client)
                        .build()
                        .create<ScheduleDateApi>()
                }
        }

        fun getHeadlinersApi(scope: Scope, parametersHolder: ParametersHolder): HeadlinersApi {
            val httpClientFactory = scope.get<HttpClientFactory>()
            val environmentConfig = scope.get<EnvironmentConfig>()

            // Unknown fields in headliner responses are ignored instead of raising a decode error.
            return Json { ignoreUnknownKeys = true }.let {
                val client = httpClientFactory.createClient().build()

                Retrofit
                    .Builder()
                    .baseUrl(environmentConfig.psApiHost)
                    .addConverterFactory(it.asConverterFactory("application/json".toMediaType()))
                    .client(client)
                    .build()
                    .create<HeadlinersApi>()
            }
        }

        /**
         * All four arguments are resolved by type from the scope, so each needs exactly one
         * matching unqualified binding.
         */
        fun getFrontPageViewModel(scope: Scope, parametersHolder: ParametersHolder): FrontPageViewModel =
            FrontPageViewModel(
                frontPageStorage = scope.get(),
                pageProvider = scope.get(),
                snowplowTracker = scope.get(),
                pushNotificationRepository = scope.get(),
            )

        /**
         * Takes no dependencies, so each call returns a new, independent holder.
         */
        fun getPlayerStateHolder(scope: Scope, parametersHolder: ParametersHolder): PlayerStateHolder =
            PlayerStateHolder()

        /**
         * The index is ignored: sections at positions 2 and 5 that share the id "a" both yield
         * "a".
         */
        fun getSectionId(index: Int, layoutSection: LayoutSection): String =
            layoutSection.sectionId
    }
}
