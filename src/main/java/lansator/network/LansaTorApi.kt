/*
 * Builds a Retrofit client that fetches LansaTorDto responses from whole URLs. The factory puts
 * together a Moshi instance with the recommendation adapter, an HTTP client with login added, and
 * a Retrofit instance on the configured host. It then generates the implementation of the
 * interface.
 */
package lansator.network

import app.http.HttpClientFactory
import app.environment.EnvironmentConfig
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import no.renrolor.innlogging.library.addLogin
import no.renrolor.tv.feature.player.network.lansator.RecommendationAdapter
import no.renrolor.tv.feature.player.network.lansator.LansaTorDto
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.http.GET
import retrofit2.http.Url

interface LansaTorApi {
    @GET
    suspend fun fetchLansaTor(
        @Url url: String,
    ): Response<LansaTorDto>

    object LansaTorApiFactory {
        fun create(
            retrofitBuilder: HttpClientFactory,
            urlSettings: EnvironmentConfig,
        ): LansaTorApi {
            // RecommendationAdapter is added before the reflective factory, so Moshi tries it
            // first for the types it handles.
            val moshi =
                Moshi
                    .Builder()
                    .add(RecommendationAdapter.adapter)
                    .add(KotlinJsonAdapterFactory())
                    .build()

            val httpClient =
                retrofitBuilder
                    .createClient()
                    .apply { addLogin() }
                    .build()
            val retrofit =
                Retrofit
                    .Builder()
                    .baseUrl(urlSettings.nrkHostKey)
                    .addConverterFactory(MoshiConverterFactory.create(moshi))
                    .client(httpClient)
                    .build()

            return retrofit.create(LansaTorApi::class.java)
        }
    }
}
