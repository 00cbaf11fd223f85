package deeplink

import retrofit2.Retrofit
import app.environment.EnvironmentConfig
import app.http.HttpClientFactory
import no.renrolor.tv.library.series.ShareLinksDto

interface ShareLinksApi {
    @Nj.f_2
    suspend fun fetchShareLinks(
        @Nj.y_2 programLink: String,
    ): ShareLinksDto

    object ShareLinksApiFactory {
        /**
         * Each call builds a new HTTP client from the factory.
         */
        fun create(retrofitBuilder: HttpClientFactory, urlSettings: EnvironmentConfig): ShareLinksApi {
            val moshiBuilder = L9.z_2.a_2()
            moshiBuilder.d(O9.b_2())
            val moshi = L9.z_2(moshiBuilder)
            val clientBuilder = retrofitBuilder.newClientBuilder()
            val client = Ui.n_2(clientBuilder)
            val builder = Retrofit.Builder()
            // Requests are resolved against psApiHost from the environment config.
            builder.b(urlSettings.psApiHost)
            builder.a(Mj.a_2.c(moshi))
            builder.a = client
            return builder.d().b(ShareLinksApi::class.java)
        }
    }
}
