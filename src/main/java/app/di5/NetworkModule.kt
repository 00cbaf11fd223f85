/*
 * Builds one object per Koin definition, picked by kind, and resolves every dependency from the
 * scope given to invoke. Apart from kind, no state is kept between calls. Kind 0 wraps Resources.
 * Kind 1 assembles a Retrofit client for EpgApi. Kind 2 hands the call to
 * LibraryKoinModule.createInstance.
 */
package app.di5

import android.content.SharedPreferences
import android.content.res.Resources
import app.preferences2.DebugFlag
import app.preferences2.DebugFlags
import tv.epg.network.EpgApi
import tv.epg.network.EpgJsonSetup
import tv.epg.network.EpochHeaderInterceptor
import app.http.HttpClientFactory
import kotlinx.serialization.json.Json
import no.renrolor.innlogging.library.infrastructure.LibraryKoinModule
import okhttp3.MediaType.Companion.toMediaType
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.livetv2.LiveProgramResolver
import retrofit2.Retrofit
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import app.environment.EnvironmentConfig
import app.region.PreferencesHolder

/**
 * The kind picks which object this Koin definition builds. Any value other than 0 to 2 builds
 * PreferencesHolder.
 */
class NetworkModule(
    private val kind: Int,
) : (Scope, ParametersHolder) -> Any? {

    /**
     * The return type is Any? so one class can serve as the factory lambda for several bean
     * definitions; nothing here checks the result against the type the definition declares.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any? {
        return when (kind) {
            0 -> LiveProgramResolver(scope.get<Resources>())
            1 -> {
                val retrofitBuilder = scope.get<HttpClientFactory>()
                val urlSettings = scope.get<EnvironmentConfig>()
                val debugFlags = scope.get<DebugFlags>()
                // A new Json instance is built on each kind 1 call, configured by EpgJsonSetup as
                // the builder action.
                val json = Json(builderAction = EpgJsonSetup())
                val clientBuilder = retrofitBuilder.createClient()
                // The interceptor is added only while OVERRIDE_EPG_TIME is on, and it must be
                // added before build(), because interceptors added later do not reach the built
                // client.
                if (debugFlags.isEnabled(DebugFlag.OVERRIDE_EPG_TIME)) {
                    clientBuilder.addInterceptor(EpochHeaderInterceptor())
                }
                val okHttpClient = clientBuilder.build()
                // Response bodies are decoded with the Json above for application/json. Retrofit
                // rejects a base URL whose path does not end in a slash, so psApiHost must end
                // with one.
                Retrofit.Builder()
                    .baseUrl(urlSettings.psApiHost)
                    .addConverterFactory(json.asConverterFactory("application/json".toMediaType()))
                    .client(okHttpClient)
                    .build()
                    .create(EpgApi::class.java)
            }
            // The scope and parameters are passed through unchanged.
            2 -> LibraryKoinModule.createInstance(scope, parameters)
            else -> PreferencesHolder(scope.get<SharedPreferences>())
        }
    }
}
