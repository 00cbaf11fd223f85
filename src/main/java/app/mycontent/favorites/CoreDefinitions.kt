/*
 * Acts as a two-argument function whose arguments are typed Any and cast per branch, so one class
 * can serve both as Koin definitions and as a list-state save function. Kind 1 expects a
 * SaverScope and a LazyListState and returns a nullable index. Every other kind expects a Scope
 * and a ParametersHolder. Kinds 0 and 3 build Retrofit services against psApiHost, each with its
 * own Moshi and login-enabled client. Kinds 2 and the fallback construct objects from
 * scope-resolved dependencies, and kind 4 delegates to LibraryKoinModule.
 */
package app.mycontent.favorites

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.saveable.SaverScope
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import duration.DurationApi
import duration.DurationRepository
import app.environment.EnvironmentConfig
import app.http.HttpClientFactory
import lazylist.findClosestItem
import no.renrolor.innlogging.library.addLogin
import no.renrolor.innlogging.library.infrastructure.LibraryKoinModule
import no.renrolor.tv.core.network.adapters.DurationAdapter
import no.renrolor.tv.core.network.adapters.OffsetDateTimeAdapter
import no.renrolor.tv.library.mycontent.FavoriteService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.program.tv.ProgramViewModel
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

// Koin definitions and a list state saver; kind selects which one runs.
class CoreDefinitions(
    val kind: Int,
) : (Any, Any) -> Any? {
    /**
     * The caller must pass arguments of the types the chosen kind expects. A mismatch, such as
     * passing a Scope to kind 1, throws ClassCastException at the first cast. The casts also
     * smart-cast p1 and p2 for the rest of their branch.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any, p2: Any): Any? =
        when (kind) {
            // FavoriteService on psApiHost, decoded only by reflection. KoinModules builds the
            // same service with the same setup.
            0 -> {
                p1 as Scope
                p2 as ParametersHolder

                val httpClientFactory = p1.get<HttpClientFactory>(qualifier = null, parameters = null)
                val environmentConfig = p1.get<EnvironmentConfig>(qualifier = null, parameters = null)
                val moshi = Moshi.Builder().apply {
                    addLast(KotlinJsonAdapterFactory())
                }.build()
                // addLogin changes the builder before build, so every FavoriteService request goes
                // through the client it configures.
                val httpClient = httpClientFactory.createClient().apply {
                    addLogin()
                }.build()

                Retrofit.Builder().apply {
                    baseUrl(environmentConfig.psApiHost)
                    addConverterFactory(MoshiConverterFactory.create(moshi))
                    client(httpClient)
                }.build()
                    .create(FavoriteService::class.java)
            }
            // Reduces a list state to a single index, the one chosen by findClosestItem. When
            // findClosestItem returns null, the result is null. The SaverScope is cast but never
            // used.
            1 -> {
                p1 as SaverScope
                p2 as LazyListState

                p2.findClosestItem()?.index
            }
            2 -> {
                p1 as Scope
                p2 as ParametersHolder

                // The five dependencies are resolved from the scope by parameter type on each
                // call, so every call yields a new repository.
                DurationRepository(
                    profileStore = p1.get(qualifier = null, parameters = null),
                    api = p1.get(qualifier = null, parameters = null),
                    resourceProvider = p1.get(qualifier = null, parameters = null),
                    metadataApi = p1.get(qualifier = null, parameters = null),
                    networkPreferences = p1.get(qualifier = null, parameters = null),
                )
            }
            // DurationApi. The explicit OffsetDateTimeAdapter and DurationAdapter are added before
            // the reflective factory, so date-time and duration fields use them rather than
            // reflection.
            3 -> {
                p1 as Scope
                p2 as ParametersHolder

                val httpClientFactory = p1.get<HttpClientFactory>(qualifier = null, parameters = null)
                val environmentConfig = p1.get<EnvironmentConfig>(qualifier = null, parameters = null)
                val moshi = Moshi.Builder().apply {
                    add(OffsetDateTimeAdapter())
                    add(DurationAdapter())
                    addLast(KotlinJsonAdapterFactory())
                }.build()
                val httpClient = httpClientFactory.createClient().apply {
                    addLogin()
                }.build()

                Retrofit.Builder().apply {
                    baseUrl(environmentConfig.psApiHost)
                    addConverterFactory(MoshiConverterFactory.create(moshi))
                    client(httpClient)
                }.build()
                    .create(DurationApi::class.java)
            }
            // The casts happen inline in the argument list, so a wrong argument type fails before
            // LibraryKoinModule is reached.
            4 -> LibraryKoinModule.createCoreDefinition(p1 as Scope, p2 as ParametersHolder)
            else -> {
                p1 as Scope
                p2 as ParametersHolder

                // Builds a new ProgramViewModel on each call from six dependencies resolved by
                // type. No ViewModel store is involved here.
                ProgramViewModel(
                    programPageRepository = p1.get(qualifier = null, parameters = null),
                    recommendationsRepository = p1.get(qualifier = null, parameters = null),
                    profileProvider = p1.get(qualifier = null, parameters = null),
                    errorUiModelMapper = p1.get(qualifier = null, parameters = null),
                    favoriteRepository = p1.get(qualifier = null, parameters = null),
                    snowplowTracker = p1.get(qualifier = null, parameters = null),
                )
            }
        }
}
