/*
 * Holds factory functions used by Koin definitions: the VelviBex promotion storage, the headliner
 * data provider, the pages API, a duration repository, the user profiles view model and a
 * sheet-state saver. getPageApi is the only builder here that changes its HTTP client, adding
 * login handling and a platform header chosen from the device type, and it targets pagesHost
 * rather than psApiHost. UserProfilesViewModel receives its welcome text as a string read from
 * Resources when it is built, while the tablet and portrait checks are lambdas that query the
 * scope on each call, so they follow configuration changes. saveSheetState keeps only the boolean
 * visibility.
 */
package velvibex.storage

import android.content.res.Resources
import androidx.compose.runtime.saveable.SaverScope
import androidx.datastore.preferences.core.longPreferencesKey
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import app.common.AppHelper
import duration.DurationRepository
import app.environment.EnvironmentConfig
import me.TvNorvivoDataProvider
import no.renrolor.tv.R
import norvivo.network.HeadlinersApi
import app.http.HttpClientFactory
import app.network.PlatformHeaderInterceptor
import kotlinx.serialization.json.Json
import no.renrolor.innlogging.library.addLogin
import no.renrolor.tv.feature.pages.network.PagesApi
import okhttp3.MediaType.Companion.toMediaType
import app.onboarding.ui.UserProfilesViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.tasks.DisplayUtils
import feature.contract.ContentDataSource
import retrofit2.Retrofit
import retrofit2.create
import app.ui.compose.SheetState

internal interface PagesServiceFactories {
    companion object {
        /**
         * This storage uses the same data store as getVelviBexStorage2 and is kept apart
         * only by key names. Changing a key string drops the stored interval counter and shown
         * timestamp.
         */
        fun getVelviBexStorage(scope: Scope, parametersHolder: ParametersHolder): ContentDataSource =
            VelviBexStorageImpl(
                dataStore = with(PromotionDataStores) { scope.androidContext().velviBexDataStore },
                currentIntervalCounterKey = longPreferencesKey("LAUNCH_PROMOTION_INTERVAL_COUNTER_KEY"),
                promotionShownTimestampKey = longPreferencesKey("LAUNCH_PROMOTION_SHOWN_TIMESTAMP_KEY"),
            )

        /**
         * Resolves the HeadlinersApi single declared in norvivoModule; it is created on first use
         * if not yet built.
         */
        fun getNorvivoDataProvider(scope: Scope, parametersHolder: ParametersHolder): TvNorvivoDataProvider =
            TvNorvivoDataProvider(scope.get<HeadlinersApi>())

        fun getPageApi(scope: Scope, parametersHolder: ParametersHolder): PagesApi {
            val httpClientFactory = scope.get<HttpClientFactory>()
            val environmentConfig = scope.get<EnvironmentConfig>()
            val appHelper = scope.get<AppHelper>()

            // Ignoring unknown keys lets page responses carry fields the models do not declare
            // without failing to decode.
            val json = Json { ignoreUnknownKeys = true }

            val platform =
                when {
                    // The checks run in order and the first true one wins, so a device flagged as
                    // both TV and tablet reports "android-tv", and one matching none reports
                    // "android-unknown".
                    appHelper.isTv -> "android-tv"
                    appHelper.isDesktop -> "android-desktop"
                    appHelper.isTablet -> "android-tablet"
                    appHelper.isMobile -> "android-mobile"
                    else -> "android-unknown"
                }

            return httpClientFactory
                .createClient()
                .apply {
                    // apply changes the builder from createClient() before build(), so login
                    // handling and the platform header are added only to this client.
                    addLogin()
                    addInterceptor(PlatformHeaderInterceptor(platform))
                }.build().let { client ->
                    Retrofit
                        .Builder()
                        .baseUrl(environmentConfig.pagesHost)
                        .addConverterFactory(json.asConverterFactory("application/json".toMediaType()))
                        .client(client)
                        .build()
                        .create<PagesApi>()
                }
        }

        /**
         * Five dependencies are resolved by type; the scope must hold one unqualified binding for
         * each.
         */
        fun getDurationRepository(scope: Scope, parametersHolder: ParametersHolder): DurationRepository =
            DurationRepository(
                profileStore = scope.get(),
                api = scope.get(),
                resourceProvider = scope.get(),
                metadataApi = scope.get(),
                networkPreferences = scope.get(),
            )

        /**
         * Only the visibility is saved, so restoring has just that single value to rebuild from.
         */
        fun saveSheetState(saverScope: SaverScope, sheetState: SheetState) = sheetState.isVisible()

        /**
         * The other dependencies are resolved once at construction, except the tablet and portrait lambdas
         * below.
         */
        fun getUserProfileViewModel(scope: Scope, parametersHolder: ParametersHolder): UserProfilesViewModel =
            UserProfilesViewModel(
                loginRepository = scope.get(),
                errorFlowProvider = scope.get(),
                errorUiModelMapper = scope.get(),
                welcomeMessage = scope.get<Resources>().getString(R.string.user_profile_welcome_message),
                userProfilesStorage = scope.get(),
                canAddProfiles = { scope.get<AppHelper>().isTablet },
                sessionTracker = { DisplayUtils.isPortrait(scope.get<Resources>().configuration) },
                profilePickerRepository = scope.get(),
                debugFlags = scope.get(),
            )
    }
}
