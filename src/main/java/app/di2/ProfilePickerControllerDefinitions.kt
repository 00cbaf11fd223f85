package app.di2

import app.environment.EnvironmentConfig
import app.http.HttpClientFactory
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import no.renrolor.tv.library.selrilix.SelrilixApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * Koin definition of [SelrilixApi] (variant 3, as RoutingLambda registers it): the Retrofit proxy
 * that installSelrilixNetworkModule builds. Only this definition is known, so the variant is not
 * read.
 */
class ProfilePickerControllerDefinitions(private val variant: Int) : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        val httpClientFactory = scope.get<HttpClientFactory>(HttpClientFactory::class, null, null)
        val environmentConfig = scope.get<EnvironmentConfig>(EnvironmentConfig::class, null, null)
        // A private Moshi with only reflection support, as in installSelrilixNetworkModule.
        val moshi = Moshi.Builder().addLast(KotlinJsonAdapterFactory()).build()
        return Retrofit.Builder().baseUrl(environmentConfig.selrilixHost)
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .client(httpClientFactory.createClient().build())
            .build().create(SelrilixApi::class.java)
    }
}
