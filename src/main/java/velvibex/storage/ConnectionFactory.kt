/*
 * Declares two Koin modules plus three small helpers. profilesModule registers the two qualified
 * ContentDataSource storages, the VelviBex repository, its view model and a Retrofit
 * PromotionsApi. norvivoModule wires the headliner API, its data provider and the presenters built
 * on it. Most definitions delegate to CacheFactory, ConnectionSetup or PagesServiceFactories,
 * which resolve their own dependencies back from the same scope, so those bindings must be loaded
 * when a definition is first looked up. A single is built once on first lookup and reused; a
 * factory builds a new instance on every lookup.
 */
package velvibex.storage

import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import app.common.Resettable
import content.ContentItem
import app.navigation5.ModuleRegistry
import app.environment.EnvironmentConfig
import me.NorvivoContentResolver
import org.koin.android.ext.koin.androidContext
import me.TvNorvivoDataProvider
import norvivo.network.HeadlinersApi
import app.http.HttpClientFactory
import kotlinx.serialization.json.Json
import app.velvibex.VelviBexViewModel
import mapping.toContentModel
import no.renrolor.tv.feature.norvivo.TvNorvivoPresenter
import okhttp3.MediaType.Companion.toMediaType
import org.koin.core.qualifier.named
import org.koin.dsl.binds
import org.koin.dsl.module
import player.ScreenOrientationLock
import app.plug.PlugIdentity
import feature.contract.ContentDataSource
import app.promotions.PromotionsApi
import retrofit2.Retrofit
import retrofit2.create
import app.plug.SnowplowPlug

/**
 * Both ContentDataSource singletons have the same type, so only their qualifiers tell them
 * apart. These label strings must match the named() lookups in CacheFactory.
 */
val profilesModule = module {
    val userProfilePickerLabel = "SingleUserProfilePicker"
    single<ContentDataSource>(named(userProfilePickerLabel)) {
        ConnectionSetup.getVelviBexStorage2(this, it)
    }

    val velviBexLabel = "VelviBex"
    single<ContentDataSource>(named(velviBexLabel)) { PagesServiceFactories.getVelviBexStorage(this, it) }

    // binds makes this one repository instance resolvable as Resettable as well as by its own
    // type, so code that looks up Resettable reaches the same object.
    single { CacheFactory.getVelviBexRepository(this, it) } binds arrayOf(Resettable::class)

    // Each injection gets a fresh view model, but all of them share the single repository above.
    factory<VelviBexViewModel> {
        VelviBexViewModel(
            repository = get(),
        )
    }

    // Unknown JSON fields are skipped instead of failing the decode. Retrofit rejects a base URL
    // that does not end in "/", so psApiHost must keep that form.
    single<PromotionsApi> {
        Json {
            ignoreUnknownKeys = true
        }.let { json ->
            get<HttpClientFactory>().createClient()
                .build()
                .let { client ->
                    Retrofit.Builder()
                        .baseUrl(get<EnvironmentConfig>().psApiHost)
                        .addConverterFactory(json.asConverterFactory("application/json".toMediaType()))
                        .client(client)
                        .build()
                        .create<PromotionsApi>()
                }
        }
    }
}

// norvivo
val norvivoModule = module {
    single<HeadlinersApi> { ConnectionSetup.getHeadlinersApi(this, it) }

    // The provider takes the HeadlinersApi single declared just above.
    single<TvNorvivoDataProvider> { PagesServiceFactories.getNorvivoDataProvider(this, it) }

    factory<TvNorvivoPresenter> { CacheFactory.getTvNorvivoPresenter(this, it) }
    // NorvivoContentResolver is registered here so that the presenter factory above can resolve it
    // by type.
    factory<NorvivoContentResolver> { NorvivoContentResolver(androidContext(), get()) }

    factory<me.NorvivoIntentProvider> { ModuleRegistry.TvActivityIntents() }

    // The androidtv.tvheadliner receiver's presenter and what it is built from.
    factory { no.renrolor.tv.androidtv.tvheadliner.TvNorvivoPresenter(androidContext(), get(), get(), get()) }
    // Each get() here is resolved by parameter type, so a matching binding for each argument must
    // exist in the graph.
    factory { norvivo.NorvivoFetcher(get(), get()) }
    single { common.ImageService(get()) }
    factory { settings.SettingsProvider(get()) }
    factory { features.HeadlinerSettings(get()) }
}

fun mapContentItem(item: ContentItem) = toContentModel(item)

/**
 * Puts back the saved orientation once an activity is available, then forgets it.
 */
fun restoreOrientation(orientationLock: ScreenOrientationLock?) {
    // Nothing happens if the lock is null, holds no saved orientation, or has no activity yet; in
    // the last case the saved value is kept, so a later call can still apply it.
    orientationLock?.previousOrientation?.let { orientation ->
        orientationLock.activityProvider()?.let { activity ->
            activity.requestedOrientation = orientation
            // Clearing after applying makes a second call a no-op until a new orientation is
            // saved.
            orientationLock.previousOrientation = null
        }
    }
}

/**
 * Any plug that is not a SnowplowPlug yields null.
 */
fun plugTracking(plug: PlugIdentity): snowplow.types.SnowplowPlug? =
    when (plug) {
        is SnowplowPlug -> plug.snowplowData
        else -> null
    }
