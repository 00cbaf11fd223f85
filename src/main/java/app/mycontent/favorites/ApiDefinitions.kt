/*
 * Builds one object per call, picked by kind, and is meant to be used as a Koin definition that
 * receives the resolving Scope and the ParametersHolder. Kinds 0 and 3 each assemble a Retrofit
 * service from scratch: a Moshi instance with the reflective Kotlin factory registered last, an
 * OkHttp client from HttpClientFactory with addLogin applied, and a base URL taken from
 * EnvironmentConfig. Kinds 1 and 2 and the fallback construct their objects from constructor
 * arguments that are each resolved from the scope by type, with no qualifier. Only kind 4 passes
 * the ParametersHolder on, handing both arguments to LibraryKoinModule.
 */
package app.mycontent.favorites

import channelselector.LiveChannelItemsMapper
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import app.environment.EnvironmentConfig
import app.http.HttpClientFactory
import app.http.RateLimitLoggingInterceptor
import no.renrolor.innlogging.library.addLogin
import no.renrolor.innlogging.library.infrastructure.LibraryKoinModule
import no.renrolor.tv.library.player.KantarStatisticsDto
import no.renrolor.tv.library.player.network.adapters.HashMapAdapter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import playback.ManifestApi
import series.progress.ProgramPageRepository
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import app.telrovex.TelroVexViewModel

// Koin definitions; kind selects which one is built.
class ApiDefinitions(
    val kind: Int,
) : (Scope, ParametersHolder) -> Any {
    /**
     * Each kind returns a different type: 0 MyContentWebApi, 1 LiveChannelItemsMapper, 2
     * TelroVexViewModel, 3 ManifestApi, 4 whatever LibraryKoinModule builds, and any other
     * value, negatives included, a ProgramPageRepository.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Scope, p2: ParametersHolder): Any =
        when (kind) {
            // MyContentWebApi. Every call creates a new Moshi instance, a new OkHttp client and a
            // new Retrofit instance, so nothing is shared with services that other kinds build.
            0 -> {
                val httpClientFactory = p1.get<HttpClientFactory>(qualifier = null, parameters = null)
                val environmentConfig = p1.get<EnvironmentConfig>(qualifier = null, parameters = null)
                val moshi = Moshi.Builder().apply {
                    // addLast puts the reflective factory after any adapter added with add. Here
                    // it is the only one, so every body type is read and written by reflection
                    // over its Kotlin properties.
                    addLast(KotlinJsonAdapterFactory())
                }.build()
                // createClient hands back a builder. addLogin is applied before build so that
                // whatever it registers is part of the finished client.
                val httpClient = httpClientFactory.createClient().apply {
                    addLogin()
                }.build()

                Retrofit.Builder().apply {
                    // MyContentWebApi paths start with "/", so they resolve from the root of
                    // nrkNoHost.
                    baseUrl(environmentConfig.nrkNoHost)
                    // The Moshi converter serialises request bodies and deserialises response
                    // bodies for every method of the created interface.
                    addConverterFactory(MoshiConverterFactory.create(moshi))
                    client(httpClient)
                }.build()
                    .create(MyContentWebApi::class.java)
            }
            // Each argument is a separate scope.get keyed on the parameter's declared type. If any
            // one of them has no definition, Koin throws and no mapper is built.
            1 -> LiveChannelItemsMapper(
                context = p1.get(qualifier = null, parameters = null),
                telteRoStorage = p1.get(qualifier = null, parameters = null),
                profileProvider = p1.get(qualifier = null, parameters = null),
                appHelper = p1.get(qualifier = null, parameters = null),
                liveProgramHelper = p1.get(qualifier = null, parameters = null),
            )
            // This kind constructs the view model as a plain object. Callers decide how its
            // lifetime is managed.
            2 -> TelroVexViewModel(
                profileProvider = p1.get(qualifier = null, parameters = null),
                favoriteApi = p1.get(qualifier = null, parameters = null),
            )
            // ManifestApi. Unlike kind 0, its Moshi knows the statistics subtypes, and its client
            // also logs rate limiting.
            3 -> {
                val httpClientFactory = p1.get<HttpClientFactory>(qualifier = null, parameters = null)
                val env = p1.get<EnvironmentConfig>(qualifier = null, parameters = null)

                val moshi = Moshi.Builder().apply {
                    add(HashMapAdapter())
                    // The "trackingType" field chooses the subtype; for example "onDemand" decodes
                    // to KantarStatisticsDto.OnDemand. An unrecognised label such as "radio"
                    // yields UnknownStatistics instead of failing the whole response.
                    add(
                        PolymorphicJsonAdapterFactory.of(
                            KantarStatisticsDto::class.java,
                            "trackingType",
                        ).withSubtype(
                            KantarStatisticsDto.Live::class.java,
                            "live",
                        ).withSubtype(
                            KantarStatisticsDto.OnDemand::class.java,
                            "onDemand",
                        ).withSubtype(
                            KantarStatisticsDto.EpgAsOnDemand::class.java,
                            "epgAsOnDemand",
                        ).withSubtype(
                            KantarStatisticsDto.EventAsOnDemand::class.java,
                            "eventAsOnDemand",
                        ).withDefaultValue(
                            KantarStatisticsDto.UnknownStatistics,
                        ),
                    )
                    // Registered last, so HashMapAdapter and the polymorphic factory take
                    // precedence for the types they handle. Every other type falls through to
                    // reflection.
                    addLast(KotlinJsonAdapterFactory())
                }.build()

                val httpClient = httpClientFactory.createClient().apply {
                    addLogin()
                    // OkHttp runs application interceptors in the order they are added, so this
                    // one comes after anything addLogin registered. Only the ManifestApi client
                    // gets it.
                    addInterceptor(RateLimitLoggingInterceptor())
                }.build()

                Retrofit.Builder().apply {
                    // ManifestApi uses psApiHost, while kind 0 uses nrkNoHost.
                    baseUrl(env.psApiHost)
                    addConverterFactory(MoshiConverterFactory.create(moshi))
                    client(httpClient)
                }.build()
                    .create(ManifestApi::class.java)
            }
            // The LibraryKoinModule call receives the raw scope and parameters. What it builds
            // depends only on that call.
            4 -> LibraryKoinModule.createApiDefinition(p1, p2)
            else -> ProgramPageRepository(
                progressRepository = p1.get(qualifier = null, parameters = null),
                programPageApi = p1.get(qualifier = null, parameters = null),
            )
        }
}
