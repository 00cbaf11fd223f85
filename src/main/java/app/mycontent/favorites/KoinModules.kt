/*
 * Declares, in one Koin module, the objects that the kind-switched definition classes build.
 * factory makes a new instance on every resolution, single makes one instance lazily on first
 * resolution and reuses it, and viewModel goes through the Android ViewModel store. Each get()
 * resolves by the type the constructor parameter expects. Each Retrofit single assembles its own
 * Moshi and OkHttp client, so their adapters and interceptors stay independent.
 */
package app.mycontent.favorites

import library.series.data.ChristmasCalendarConfig
import app.channels.SyncDependencies
import channelselector.LiveChannelItemsMapper
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import duration.DurationApi
import duration.DurationRepository
import duration.ResourceProvider
import app.environment.EnvironmentConfig
import app.http.HttpClientFactory
import app.http.RateLimitLoggingInterceptor
import no.renrolor.innlogging.library.addLogin
import no.renrolor.tv.core.network.adapters.DurationAdapter
import no.renrolor.tv.core.network.adapters.OffsetDateTimeAdapter
import no.renrolor.tv.library.mycontent.FavoriteRepository
import no.renrolor.tv.library.mycontent.FavoriteService
import no.renrolor.tv.library.player.KantarStatisticsDto
import no.renrolor.tv.library.player.network.adapters.HashMapAdapter
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module
import playback.ManifestApi
import app.program.tv.ProgramViewModel
import series.progress.ProgramPageRepository
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import app.telrovex.TelroVexViewModel

/**
 * The module value is built once, when this object is first accessed, and has to be loaded into
 * Koin before any of its definitions can be resolved.
 */
object KoinModules {
    val module: Module = module {
        // A factory, so each injection gets a new FavoriteRepository. Because FavoriteService
        // below is a single, all of them share one service.
        factory { FavoriteRepository(
            api = get(),
            snowplowTracker = get(),
        ) }

        // A new SyncDependencies is made on each resolution, with no state kept between them.
        factory {
            SyncDependencies(
                profilesApi = get(),
                telteRoStorage = get()
            )
        }

        // Because this is a single, FirebaseRemoteConfig is resolved once, on first use, and every consumer
        // shares this instance.
        single { ChristmasCalendarConfig(
            firebaseRemoteConfig = get(),
        ) }

        // The explicit type argument makes ResourceProvider the binding key. Each resolution
        // builds a new wrapper around the Resources held by the container.
        factory<ResourceProvider> {
            ResourceProvider(
                resources = get(),
            )
        }

        // A factory, so every consumer gets its own mapper, with its five dependencies resolved at
        // that moment.
        factory { LiveChannelItemsMapper(context = get(), telteRoStorage = get(), profileProvider = get(), appHelper = get(), liveProgramHelper = get()) }
        // Created through the ViewModel store of the requesting owner, so the same instance
        // survives configuration changes for that owner.
        viewModel {
            TelroVexViewModel(
                profileProvider = get(),
                favoriteApi = get()
            )
        }


        // This service uses nrkNoHost, while the other Retrofit services here use psApiHost. Each
        // single builds its own Moshi and OkHttpClient, so changing one leaves the others as they
        // are.
        single {
            val httpClientFactory = get<HttpClientFactory>()
            val config = get<EnvironmentConfig>()
            val moshi = Moshi.Builder()
                .addLast(KotlinJsonAdapterFactory()).build()

            val okHttpClient = httpClientFactory
                .createClient()
                .apply { addLogin() }
                .build()

            // Retrofit rejects a base URL whose path does not end in "/", so nrkNoHost must
            // satisfy that or this single throws on first resolution.
            Retrofit.Builder()
                .baseUrl(config.nrkNoHost)
                .addConverterFactory(MoshiConverterFactory.create(moshi))
                .client(okHttpClient)
                .build()
                .create(MyContentWebApi::class.java)
        }

        // A single, so one DurationRepository and the dependencies it captured are shared by every
        // consumer for the lifetime of the container.
        single {
            DurationRepository(
                profileStore = get(),
                api = get(),
                resourceProvider = get(),
                metadataApi = get(),
                networkPreferences = get()
            )
        }

        // The explicit type argument binds this as DurationApi. The date-time and duration
        // adapters come before the reflective factory so they win for those field types.
        single<DurationApi> {
            val httpClientFactory = get<HttpClientFactory>()
            val environmentConfig = get<EnvironmentConfig>()
            val moshi = Moshi.Builder().apply {
                add(OffsetDateTimeAdapter())
                add(DurationAdapter())
                addLast(KotlinJsonAdapterFactory())
            }.build()

            val okHttpClient = httpClientFactory
                .createClient()
                .apply { addLogin() }
                .build()

            Retrofit.Builder().apply {
                baseUrl(environmentConfig.psApiHost)
                addConverterFactory(MoshiConverterFactory.create(moshi))
                client(okHttpClient)
            }.build()
                .create(DurationApi::class.java)
        }

        // FavoriteService uses psApiHost with reflection-only Moshi, matching kind 0 of
        // CoreDefinitions.
        single {
            val httpClientFactory = get<HttpClientFactory>()
            val environmentConfig = get<EnvironmentConfig>()
            val moshi = Moshi.Builder().apply {
                addLast(KotlinJsonAdapterFactory())
            }.build()

            val okHttpClient = httpClientFactory
                .createClient()
                .apply { addLogin() }
                .build()

            Retrofit.Builder().apply {
                baseUrl(environmentConfig.psApiHost)
                addConverterFactory(MoshiConverterFactory.create(moshi))
                client(okHttpClient)
            }.build()
                .create(FavoriteService::class.java)
        }

        // ManifestApi. Its Moshi reads "trackingType" to pick the KantarStatisticsDto subtype, and
        // unrecognised labels become UnknownStatistics.
        single {
            val httpClientFactory = get<HttpClientFactory>()

            val environmentConfig = get<EnvironmentConfig>()

            val moshi = Moshi.Builder()
                .add(HashMapAdapter())
                .add(
                    PolymorphicJsonAdapterFactory.of(KantarStatisticsDto::class.java, "trackingType")
                        .withSubtype(KantarStatisticsDto.Live::class.java, "live")
                        .withSubtype(KantarStatisticsDto.OnDemand::class.java, "onDemand")
                        .withSubtype(KantarStatisticsDto.EpgAsOnDemand::class.java, "epgAsOnDemand")
                        .withSubtype(KantarStatisticsDto.EventAsOnDemand::class.java, "eventAsOnDemand")
                        .withDefaultValue(KantarStatisticsDto.UnknownStatistics)
                )
                .addLast(KotlinJsonAdapterFactory())
                .build()

            // apply returns the same builder, so addInterceptor continues the chain after addLogin
            // and the interceptor runs after anything addLogin adds.
            val okHttpClient = httpClientFactory
                .createClient()
                .apply { addLogin() }
                .addInterceptor(RateLimitLoggingInterceptor())
                .build()

            Retrofit.Builder()
                .baseUrl(environmentConfig.psApiHost)
                .addConverterFactory(MoshiConverterFactory.create(moshi))
                .client(okHttpClient)
                .build()
                .create(ManifestApi::class.java)
        }

        // A single, so ProgramPageRepository is created once and shared by every view model that
        // asks for it.
        single {
            ProgramPageRepository(
                progressRepository = get(),
                programPageApi = get()
            )
        }

        // Unlike the single repositories it depends on, each owner gets its own ProgramViewModel
        // through the ViewModel store.
        viewModel {
            ProgramViewModel(
                programPageRepository = get(),
                recommendationsRepository = get(),
                profileProvider = get(),
                errorUiModelMapper = get(),
                favoriteRepository = get(),
                snowplowTracker = get()
            )
        }
    }
}
