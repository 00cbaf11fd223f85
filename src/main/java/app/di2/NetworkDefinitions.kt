/*
 * Registers network and network-adjacent bindings as Koin module extensions. SelrilixApi gets its
 * own Retrofit instance, built once from the HTTP client factory and the host in
 * EnvironmentConfig. The shared Moshi singleton carries the date, duration and boolean adapters,
 * but the Selrilix Retrofit does not use it. The DeviceCodeViewModel takes its screen data as an
 * injection parameter.
 */
package app.di2

import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import debugmenu.SharedPreferencesHolder
import devicecode.DeviceCodeViewModel
import app.http.HttpClientFactory
import java.util.Date
import no.renrolor.tv.core.common.navigation.model.DeviceCodeScreenData
import no.renrolor.tv.core.network.adapters.DurationAdapter
import no.renrolor.tv.core.network.adapters.EnsuresBooleanAdapter
import no.renrolor.tv.core.common.network.adapters.OffsetDateTimeAdapter
import no.renrolor.tv.library.selrilix.SelrilixApi
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import recentsearch.SearchRepository
import app.environment.EnvironmentConfig

internal fun Module.installCredentialsStoreModule() {
    // A single, so every consumer shares one holder built from the application context.
    single { SharedPreferencesHolder(androidContext(), get()) }
}

internal fun Module.installSelrilixNetworkModule() {
    single<SelrilixApi> {
        val httpClientFactory = get<HttpClientFactory>()
        val versionProvider = get<EnvironmentConfig>()
        run {

            // This local Moshi has only the Kotlin reflection factory, so the custom adapters
            // registered in installJsonAdapterFactory do not apply to SelrilixApi responses.
            val moshi = Moshi.Builder()
                .addLast(KotlinJsonAdapterFactory())
                .build()
            
            // createClient returns a builder that is finished here; because the binding is single,
            // this runs once per container.
            val client = httpClientFactory.createClient().build()

            // Retrofit rejects a base URL whose path does not end in "/", so selrilixHost must
            // satisfy that.
            Retrofit.Builder().baseUrl(versionProvider.selrilixHost)
                .addConverterFactory(MoshiConverterFactory.create(moshi))
                .client(client)
        }.build().create(SelrilixApi::class.java)
    }
}

internal fun Module.installMoshiErrorAndSearch() {
    factory { SearchRepository(get()) }
}

internal fun Module.installJsonAdapterFactory() {
    single {
        Moshi.Builder(
        ).apply {
            // Moshi consults added adapters and factories in the order they are added, ahead of
            // its built-in ones.
            add(KotlinJsonAdapterFactory())
            add(Date::class.java, Rfc3339DateJsonAdapter())
            add(OffsetDateTimeAdapter())
            add(DurationAdapter())
            add(EnsuresBooleanAdapter())
        }.build()
    }
}

internal fun Module.installDeviceCodeModule() {
    // screenData must be passed as the injection parameter; the other six arguments are resolved
    // from the container by type.
    viewModel { (screenData: DeviceCodeScreenData) ->
        DeviceCodeViewModel(get(), get(), get(), screenData, get(), get(), get())
    }
}
