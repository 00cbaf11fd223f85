package app.mycontent.favorites

import app.environment.EnvironmentConfig
import app.http.HttpClientFactory
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import no.renrolor.innlogging.library.addLogin
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

// Builds a Retrofit service against baseUrl (by default the pages base URL), using a logged-in
// HTTP client and Moshi.
internal fun <T> createService(
    retrofitBuilder: HttpClientFactory,
    urlSettings: EnvironmentConfig,
    service: Class<T>,
    baseUrl: String = urlSettings.pagesHost,
): T {
    // KotlinJsonAdapterFactory lets Moshi build Kotlin classes by reflection, honouring defaults
    // and nullability.
    val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
    val clientBuilder = retrofitBuilder.createClient()
    // Login must be added before build(); later changes to the builder do not reach the built
    // client.
    clientBuilder.addLogin()
    val client = clientBuilder.build()
    // Retrofit requires the base URL to end with "/", or build() throws.
    return Retrofit.Builder()
        .baseUrl(baseUrl)
        .addConverterFactory(MoshiConverterFactory.create(moshi))
        .client(client)
        .build()
        .create(service)
}
