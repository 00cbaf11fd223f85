/*
 * Supplies Koin definitions through one Function2 class whose integer kind picks which object
 * invoke builds. Each call constructs a new instance and pulls its dependencies from the given
 * Scope. The ParametersHolder is read only by kind 5, which hands both the scope and the
 * parameters to LibraryKoinModule. Kind 4 assembles a full Retrofit stack for SeriesApi from the
 * shared HttpClientFactory and EnvironmentConfig.
 */
package velvibex.storage

import app.environment.EnvironmentConfig
import app.http.HttpClientFactory
import app.network.headers.PsapiFeaturesInterceptor
import app.navigation.callbacks.SingleUserProfilePickerViewModel
import app.catalog.network.SeriesApi
import app.catalog.network.SeriesJsonConfig
import kotlinx.coroutines.Job
import me.NorvivoContentResolver
import app.velvibex.VelviBexViewModel
import kotlinx.serialization.json.Json
import adapters.content.GoneAwareCallAdapterFactory
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import no.renrolor.innlogging.library.addLogin
import no.renrolor.innlogging.library.infrastructure.LibraryKoinModule
import okhttp3.MediaType.Companion.toMediaType
import org.koin.android.ext.koin.androidContext
import landavan.KoinFragmentFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

class CacheSetup(val kind: Int) : Function2<Scope, ParametersHolder, Any?> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): Any {
        // Any kind outside 0..6, for example 7 or -1, falls to the else branch and yields a
        // SingleUserProfilePickerViewModel.
        return when (kind) {
            0 -> {
                VelviBexViewModel(scope.get())
            }

            1 -> {
                MutableStateFlow(false)
            }

            2 -> {
                // A plain Job rather than a SupervisorJob means one failing child coroutine
                // cancels the job, and with it every other coroutine launched in this scope.
                CoroutineScope(Job() + Dispatchers.IO)
            }

            3 -> {
                NorvivoContentResolver(
                    scope.androidContext(),
                    scope.get()
                )
            }

            4 -> {
                val httpClientFactory = scope.get<HttpClientFactory>()
                val urlSettings = scope.get<EnvironmentConfig>()
                val converterFactory = Json(builderAction = SeriesJsonConfig())
                val okHttpBuilder = httpClientFactory.createClient()

                // The features interceptor is added to the builder before addLogin runs, and
                // build() comes after both, so the client is built with whatever they attach.
                okHttpBuilder.addInterceptor(PsapiFeaturesInterceptor())
                okHttpBuilder.addLogin()

                val okHttp = okHttpBuilder.build()

                val retrofitBuilder = Retrofit.Builder()
                // Retrofit rejects a base URL whose path does not end in a slash, so psApiHost
                // must have that form or building fails.
                retrofitBuilder.baseUrl(urlSettings.psApiHost)
                retrofitBuilder.addCallAdapterFactory(GoneAwareCallAdapterFactory())
                retrofitBuilder.addConverterFactory(
                    converterFactory.asConverterFactory("application/json".toMediaType()),
                )
                retrofitBuilder.client(okHttp)

                retrofitBuilder.build().create(SeriesApi::class.java)
            }

            5 -> {
                LibraryKoinModule.provideLoginComponent(
                    scope,
                    parameters
                )
            }

            6 -> {
                KoinFragmentFactory()
            }

            else -> {
                SingleUserProfilePickerViewModel(
                    scope.get(),
                    scope.get(),
                    scope.get(),
                    scope.get()
                )
            }
        }
    }
}
