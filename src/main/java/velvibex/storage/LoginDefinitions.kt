/*
 * Works as a Koin definition factory in which kind selects what invoke creates, from Retrofit API
 * clients to view models and initializers. Kinds 0 and 3 follow the same steps: they take a client
 * builder from HttpClientFactory, build it unchanged, pair it with a kotlinx JSON converter for
 * application/json and create the API interface. Unlike the SeriesApi client in CacheSetup, these
 * clients add no interceptors, no login step and no call adapter.
 */
package velvibex.storage

import app.catalog.network.RecommendationApi
import app.catalog.network.RecommendationJsonConfig
import me.NorvivoWorkManagerInitializer
import app.environment.EnvironmentConfig
import app.http.HttpClientFactory
import app.navigation.ProfileEditAction
import app.navigation.EditProfileViewModel
import app.pages.PagePlugin
import app.promotions.JsonConfigurer
import app.promotions.PromotionsApi
import kotlinx.serialization.json.Json
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import no.renrolor.innlogging.library.infrastructure.LibraryKoinModule
import okhttp3.MediaType.Companion.toMediaType
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

class LoginDefinitions(val kind: Int) : Function2<Scope, ParametersHolder, Any?> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): Any {
        return when (kind) {
            0 -> {
                val httpClientFactory = scope.get<HttpClientFactory>()

                val converterFactory = Json(builderAction = JsonConfigurer())
                val okHttpBuilder = httpClientFactory.createClient(
                )

                val okHttp = okHttpBuilder.build()

                val retrofitBuilder = Retrofit.Builder()
                // This client uses a fixed host instead of EnvironmentConfig, so its host stays
                // the same whatever psApiHost holds.
                retrofitBuilder.baseUrl("https://loginprompt.example/")
                retrofitBuilder.addConverterFactory(
                    converterFactory.asConverterFactory("application/json".toMediaType())
                )
                retrofitBuilder.client(okHttp)

                retrofitBuilder.build().create(PromotionsApi::class.java)
            }

            1 -> {
                PagePlugin()
            }

            2 -> {
                // androidContext() needs an Android context registered when Koin was started;
                // without one, resolving this kind throws.
                NorvivoWorkManagerInitializer(scope.androidContext())
            }

            3 -> {
                val httpClientFactory = scope.get<HttpClientFactory>()
                val urlSettings = scope.get<EnvironmentConfig>()
                // RecommendationJsonConfig shapes this Json instance, so the decoding rules for
                // this API can differ from those set by JsonConfigurer for PromotionsApi.
                val converterFactory = Json(builderAction = RecommendationJsonConfig())
                val okHttpBuilder = httpClientFactory.createClient(
                )

                val okHttp = okHttpBuilder.build()

                val retrofitBuilder = Retrofit.Builder()
                retrofitBuilder.baseUrl(urlSettings.psApiHost)
                retrofitBuilder.addConverterFactory(
                    converterFactory.asConverterFactory("application/json".toMediaType())
                )
                retrofitBuilder.client(okHttp)

                retrofitBuilder.build().create(RecommendationApi::class.java)
            }

            4 -> {
                // As with kind 5 in CacheSetup, the caller's parameters are passed on to
                // LibraryKoinModule unchanged.
                LibraryKoinModule.provideLibraryComponent(
                    scope,
                    parameters
                )
            }
            else -> {
                // The first Koin parameter must be a ProfileEditAction; resolving this definition
                // without one fails at the destructuring.
                val (mode: ProfileEditAction) = parameters
                // Kinds above 4 or below 0 land here; the ProfileEditAction goes in as the second
                // argument, between dependencies resolved from the scope by type.
                EditProfileViewModel(
                    scope.get(),
                    mode,
                    scope.get(),
                    scope.get()
                )
            }
        }
    }
}
