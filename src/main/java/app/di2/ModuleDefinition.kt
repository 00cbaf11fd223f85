/*
 * Supplies one Koin definition body whose integer variant selects what to construct. Branches
 * resolve their constructor arguments from the calling Scope by type. One branch builds a Retrofit
 * client for TvApi from a custom Moshi and the shared HTTP client factory, and another hands the
 * scope and parameters to LibraryKoinModule.
 */
package app.di2

import app.analytics.SnowplowTracker
import app.common.PreferenceStore
import debugmenu.SharedPreferencesHolder
import app.environment.EnvironmentConfig
import app.http.FunctionDispatcher
import app.http.HttpClientFactory
import app.login4.LoginRepository
import app.page.mapping.PageProvider
import app.pages.FrontPageSecondaryViewModel
import app.player2.ChildLockController
import app.player2.PlayerFlowProvider
import app.profile.data.ProfileStore
import app.preferences2.FeatureFlagProvider
import app.ui.avatar.AvatarRepository
import app.ui.featureflags.FeatureFlagViewModel
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import featureflags.FeatureFlagStore
import no.renrolor.innlogging.library.LoginService
import no.renrolor.innlogging.library.infrastructure.LibraryKoinModule
import no.renrolor.tv.core.common.model.EpgEntryDto
import no.renrolor.tv.core.common.model.LiveChannelAdapters
import no.renrolor.tv.core.common.model.LiveChannelDto
import no.renrolor.tv.core.network.adapters.DurationAdapter
import no.renrolor.tv.core.common.network.adapters.OffsetDateTimeAdapter
import no.renrolor.tv.library.login.profilesettings.ProfileSettingsRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import tv.epg.network.DelegatingInterceptor
import tv.epg.network.TvApi

/**
 * One factory class serves several Koin single definitions. The variant number picks which object
 * is built, and any value not listed builds LoginRepository.
 */
class ModuleDefinition(private val variant: Int) : Function2<Scope, ParametersHolder, Any> {
  /**
   * Matches Koin's (Scope, ParametersHolder) -> Any definition shape; each get(null, null) looks a
   * dependency up by type alone, with no qualifier and no extra parameters, and throws if nothing
   * of that type is registered.
   */
  override operator fun invoke(`$this$singleOf`: Scope, `it`: ParametersHolder): Any {
    when (variant) {
      0 -> return FeatureFlagViewModel(`$this$singleOf`.get<FeatureFlagStore>(null, null))
      1 -> return FrontPageSecondaryViewModel(`$this$singleOf`.get<SharedPreferencesHolder>(null, null), `$this$singleOf`.get<PageProvider>(null, null), `$this$singleOf`.get<SnowplowTracker>(null, null))
      2 -> return ChildLockController(`$this$singleOf`.get<ProfileStore>(null, null), `$this$singleOf`.get<PreferenceStore>(null, null), `$this$singleOf`.get<PlayerFlowProvider>(null, null), `$this$singleOf`.get<SnowplowTracker>(null, null))
      // Builds the TvApi client: a Moshi instance with EPG-specific adapters, an HTTP client with
      // an extra interceptor, and Retrofit bound to the environment's host.
      3 -> {
        val httpClientFactory = `$this$singleOf`.get<HttpClientFactory>(null, null)
        val httpConfig = `$this$singleOf`.get<EnvironmentConfig>(null, null)
        val moshi1: Moshi = with(Moshi.Builder()) {
          // EPG entries are told apart by their "type" field: "program" maps to ProgramEntry,
          // "compound" to Compound, and any other label decodes as the single EpgEntryDto.Unknown
          // instance instead of failing.
          add(
            PolymorphicJsonAdapterFactory.of(EpgEntryDto::class.java, "type")
              .withSubtype(EpgEntryDto.ProgramEntry::class.java, "PROGRAM".lowercase())
              .withSubtype(EpgEntryDto.Compound::class.java, "COMPOUND".lowercase())
              .withDefaultValue(EpgEntryDto.Unknown()),
          )
          add(OffsetDateTimeAdapter())
          add(DurationAdapter())
          add(LiveChannelAdapters.plugAdapter)
          add(LiveChannelDto.Channel.ChannelType::class.java, LiveChannelAdapters.channelTypeAdapter)
          // Added with addLast so the reflective Kotlin factory is consulted only after every
          // adapter above, letting those custom adapters win for the types they handle.
          addLast(KotlinJsonAdapterFactory())
          build()
        }
        // createClient() returns a builder here; the DelegatingInterceptor is added to it before
        // build(), so only this TvApi client gets it.
        val baseHttpClient = httpClientFactory.createClient().addInterceptor(DelegatingInterceptor(FunctionDispatcher(0))).build()
        return with(Retrofit.Builder()) {
          // Retrofit rejects a base URL whose path does not end in "/", so psApiHost must keep
          // that form or build() throws.
          baseUrl(httpConfig.psApiHost)
          addConverterFactory(MoshiConverterFactory.create(moshi1))
          client(baseHttpClient)
          // create returns a runtime implementation of the TvApi interface that sends its calls
          // through the client and converter configured above.
          build()
        }.create(TvApi::class.java)
      }
      // Passes the scope and parameters through unchanged, so whatever LibraryKoinModule returns
      // becomes this definition's instance.
      4 -> return LibraryKoinModule.provideDependency(`$this$singleOf`, `it`)
      else -> return LoginRepository(
              `$this$singleOf`.get<LoginService>(null, null), 
              `$this$singleOf`.get<AvatarRepository>(null, null), 
              `$this$singleOf`.get<ProfileSettingsRepository>(null, null), 
              `$this$singleOf`.get<FeatureFlagProvider>(null, null))
    }
  }
}
