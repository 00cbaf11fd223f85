/*
 * Retrofit interface with one GET for debug test streams, plus a factory that builds its client.
 * The factory uses Moshi with Kotlin reflection, takes the base URL from
 * EnvironmentConfig.psApiHost, and gets the HTTP client from HttpClientFactory.
 */
package app.di.modules2

import app.environment.EnvironmentConfig
import app.http.HttpClientFactory
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import no.renrolor.tv.service.api.StreamListDocumentsDto
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.http.GET

/**
 * API for fetching test/debug stream data from the playback API.
 *
 */
interface TestStreamsApi {

    /**
     * Retrofit resolves this relative path against the base URL set in create.
     */
    @GET(value = "playback/debug/teststreams")
    suspend fun getTestStreams(): StreamListDocumentsDto

    object ServiceFactory {
        fun create(retrofitBuilder: HttpClientFactory, urlSettings: EnvironmentConfig) =
            Retrofit.Builder().run {
                // The Kotlin reflection adapter lets Moshi decode Kotlin classes that have no
                // generated adapters.
                val moshi: Moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
                baseUrl(urlSettings.psApiHost)
                addConverterFactory(MoshiConverterFactory.create(moshi))
                // createClient returns a builder, which is finished here so that this Retrofit
                // instance gets its own client.
                client(retrofitBuilder.createClient().build())
                build()
            }.create(TestStreamsApi::class.java)
    }
}
