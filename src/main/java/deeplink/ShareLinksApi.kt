/*
 * Declares a Retrofit endpoint that fetches ShareLinksDto from a URL supplied per call. It also
 * provides a factory that builds the Retrofit instance with Moshi JSON conversion and the app's
 * HTTP client.
 */
package deeplink

import retrofit2.Retrofit
import app.environment.EnvironmentConfig
import app.http.HttpClientFactory
import no.renrolor.tv.library.series.ShareLinksDto
import retrofit2.http.GET
import retrofit2.http.Url
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

interface ShareLinksApi {
    @GET
    suspend fun fetchShareLinks(
        @Url programLink: String,
    ): ShareLinksDto

    object ShareLinksApiFactory {
        fun create(retrofitBuilder: HttpClientFactory, urlSettings: EnvironmentConfig): ShareLinksApi {
            val moshiBuilder = Moshi.Builder()
            // KotlinJsonAdapterFactory lets Moshi map Kotlin classes by reflection, including
            // default values and nullability.
            moshiBuilder.add(KotlinJsonAdapterFactory())
            val moshi = moshiBuilder.build()
            val clientBuilder = retrofitBuilder.createClient()
            val client = clientBuilder.build()
            val builder = Retrofit.Builder()
            // Retrofit.build requires a base URL even though each call supplies its own URL.
            builder.baseUrl(urlSettings.psApiHost)
            builder.addConverterFactory(MoshiConverterFactory.create(moshi))
            builder.client(client)
            return builder.build().create(ShareLinksApi::class.java)
        }
    }
}
