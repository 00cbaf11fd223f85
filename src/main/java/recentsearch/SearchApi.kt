/*
 * Declares the Retrofit endpoint for a plain text search that returns a SearchDto. The nested
 * factory builds a Moshi instance, adds an interceptor to the shared HTTP client, and binds both
 * to the configured API host.
 */
package recentsearch

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import app.http.FunctionDispatcher
import app.http.HttpClientFactory
import no.renrolor.tv.feature.search.network.model.SearchDto
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.http.GET
import retrofit2.http.Query
import tv.epg.network.DelegatingInterceptor
import app.environment.EnvironmentConfig

interface SearchApi {

    /**
     * The relative path resolves under psApiHost. A null maxResultsPerPage is left out of the
     * query string.
     */
    @GET("search")
    suspend fun search(@Query("q") query: String, @Query("maxResultsPerPage") maxResultsPerPage: Int? = null): no.renrolor.tv.feature.search.network.model.SearchDto

    object SearchApiFactory {
        fun create(retrofitBuilder: HttpClientFactory, urlSettings: EnvironmentConfig): SearchApi {
            val moshi = Moshi.Builder().apply {
                // Without this reflection factory, Moshi cannot map plain Kotlin classes such as
                // SearchDto.
                add(KotlinJsonAdapterFactory())
            }.build()

            // createClient hands back a builder, so the interceptor must be added before build
            // seals the client.
            val httpClient = retrofitBuilder.createClient()
                .addInterceptor(DelegatingInterceptor(FunctionDispatcher(0)))
                .build()

            val retrofit = Retrofit.Builder()
                .baseUrl(urlSettings.psApiHost)
                .client(httpClient)
                .addConverterFactory(MoshiConverterFactory.create(moshi))
                .build()

            return retrofit.create(SearchApi::class.java)
        }
    }
}
