package app.startup

import app.common.ActivityRegistry
import app.common.Navigator
import app.player2.PlayerController
import app.player2.ReaderStore
import app.pages.navigation.BackgroundController
import kotlinx.serialization.json.Json
import no.renrolor.tv.library.mycontent.MyContentDataSource
import app.page.mapping.PlugProvider
import app.player.ui.TrailerLambda
import analytics.SnowplowTrackerDefinition
import app.search.ServiceDefinitions
import recentsearch.SearchApiV2
import app.di3.ResourceDimensions
import app.sharing.ShareLinkApi
import androidx.media3.database.DatabaseProvider
import no.renrolor.tv.library.analytics.FirebaseAnalyticsLogger
import player.trailer.TrailerAvailabilityChecker
import app.player.viewmodel.PlayerProgressController
import profilepicker.ProfilePickerApi
import android.content.res.Resources
import no.renrolor.tv.R
import ui.selrilix.SelrilixBackgroundHelper
import ui.selrilix.SelrilixViewColorizer
import app.search.SearchDefinitions
import app.region.ManifestPreferences
import app.recentsearch.RecentSearchDao
import deeplink.DeepLinkRepository
import deeplink.DeepLinkResolver
import deeplink.DeepLinkUtils
import deeplink.ShareLinkRepository
import deeplink.ShareLinksApi
import deeplink.SharelinkParser
import series.progress.NonLoggedInProgressRepository
import analytics.AnalyticsServiceDefinition
import analytics.snowplow.SnowplowDebugOverlay
import app.catalog.network.RecommendationApi
import app.catalog.network.SeriesApi
import app.di.KoinFactories
import app.di2.Definitions
import app.di2.Factories
import app.di2.ModuleDefinition
import app.di5.KoinFactoryDefinition
import app.di5.NetworkModule
import app.error.ui.ConnectivityErrorHelper
import app.error.ui.ErrorHelper
import app.error.ui.ErrorUiModelMapper
import app.inappupdate.InAppUpdateDataStore
import app.livetv2.LiveProgramResolver
import app.login2.LoginMigrator
import app.login2.ServiceDefinition
import app.navigation3.NavigationHandler
import app.navigation3.SafeForUserViewModelMobile
import app.pages.FrontPageSecondaryViewModel
import app.pages.FrontPageViewModel
import app.pages.PagePlugin
import app.navigation3.SafeForUserViewModel
import home.TabSelectionState
import app.player.metadata.MetadataRepository
import app.player.viewmodel.PreviewImageProvider
import app.player2.ChildLockController
import app.player2.LiveProgramUpdater
import app.player2.MutablePlayerFlow
import app.player2.PlayerCommands
import app.player2.PlayerFlowProvider
import app.player2.PlayerSettingsViewModel
import app.player2.PlayerStateHolder
import app.player2.SubtitleViewPresenter
import app.program.ProgramPageViewModelPortable
import app.region.PreferencesHolder
import app.search.FeatureDefinitions
import app.search.KoinDefinitionsA
import app.search.KoinDefinitionsB
import app.search.KoinDefinitionsC
import app.search.SearchViewModel
import app.search.SearchViewModelTv
import app.search.PlayerDefinitions
import app.search.SearchViewModelPortable
import app.series.ui.SeriesViewModel
import app.syteto.AvatarImageMapper
import app.tracking.TrackerHolder
import app.tracking.TrackerWrapper
import app.navigation.callbacks.SingleUserProfilePickerRepositoryImpl
import branotec.BranoTecViewModel
import cast.ui.ChromecastViewModel
import config.ConfigRepository
import deeplink.DeepLinkViewModel
import devicecode.DeviceCodeStrings
import feature.login.profile.ProfileListState
import deeplink.DeeplinkParsers
import koinmodules2.DefinitionLambdas
import app.search2.StorageAndInitLambda
import koinmodules2.InjectionLambdas
import library.series.data.SeriesRepository
import linkpulse.LinkpulseApi
import linkpulse.LinkpulseViewModel
import me.NorvivoWorkManagerInitializer
import no.renrolor.tv.chromecast.ChromecastLoginHandler
import no.renrolor.tv.feature.pages.network.PagesApi
import no.renrolor.tv.library.chromecast.ChromecastCommand
import no.renrolor.tv.library.chromecast.ChromecastPlayer
import no.renrolor.tv.library.series.data.local.NonLoggedInProgressDatabase
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.binds
import org.koin.dsl.module
import profilepicker.SingleUserProfilePickerRepository
import recentsearch.RecentSearchRepository
import recentsearch.SearchApi
import series.tv.SeriesTvViewModel
import solrivan.SolriVanApi
import state.SettingsHolder
import tv.epg.network.EpgApi
import tv.epg.network.ScheduleDateApi
import tv.epg.network.TvApi
import tv.listadapters.SectionDimensionHelper
import velvibex.storage.CacheFactory
import velvibex.storage.CacheSetup
import velvibex.storage.ConnectionSetup
import velvibex.storage.LoginDefinitions
import velvibex.storage.PagesServiceFactories
import kotlinx.coroutines.CoroutineScope
import adapters.content.GoneAwareCallAdapterFactory
import app.analytics.SnowplowTracker
import app.catalog.network.ProgramContextApi
import app.catalog.network.ProgramPageApi
import api.FilmApi
import app.film.repository.FilmRepository
import app.film.tv.FilmViewModel
import app.common.LinkFetcher
import app.environment.EnvironmentConfig
import app.http.HttpClientFactory
import app.metadata.MetadataApi
import app.network.headers.PsapiFeaturesInterceptor
import app.profile.data.ProfileStore
import com.squareup.moshi.Moshi
import linkpulse.LinkpulseStorage
import linkpulse.linkpulseDataStore
import no.renrolor.innlogging.library.addLogin
import no.renrolor.tv.core.network.adapters.javaTimeMoshi
import org.koin.android.ext.koin.androidContext
import androidx.media3.datasource.cache.Cache
import androidx.media3.datasource.cache.NoOpCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import app.common.WeakActivityProvider
import app.di4.DispatchLambda
import app.playback.PlaybackSource
import app.player.PlayerRepository
import app.player.interaction.InteractionTracker
import app.player.viewmodel.LansaTorController
import app.player.viewmodel.PlayerViewModel
import app.subtitles.SubtitleHelperImpl
import app.subtitles.data.SubtitleChoiceDao
import app.tasks.ScreenSizeHelper
import app.tracking.PlayerFlowTracker
import de.ixravan.mobile.SpringStreams
import java.io.File
import lansator.network.LansaTorApi
import lansator.network.LansaTorRepository
import mycontent2.SubtitleDefinitions
import player.kantar.PlayerInfo
import org.koin.core.scope.Scope
import playerlog.PlayerEventLogger
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import series.progress.RecommendationsRepository
import tv.epg.network.EpgRepositoryImpl
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import feature.inappupdate.InAppUpdateHelper

/**
 * The branches of the decompiled definition classes that no module of the start list registers.
 * Each entry calls the definition class itself, so the built object is exactly the branch's.
 * Types that a loaded module already registers are left out.
 */
val definitionRegistrations = module {
    // app.search.FeatureDefinitions: 0, 1, 2 (3 is in the player scope below; 4 is LibraryKoinModule's ProfileRepository, 5 is in WiringLambda(5)).
    factory<SectionDimensionHelper> { FeatureDefinitions(0).invoke(this, it) as SectionDimensionHelper }
    viewModel<DeepLinkViewModel> { FeatureDefinitions(1).invoke(this, it) as DeepLinkViewModel }
    single<ChromecastCommand> { FeatureDefinitions(2).invoke(this, it) as ChromecastCommand }

    // app.search.PlayerDefinitions: 0, 2, 3 (1 is DeeplinkModule's SourceListener, 4 the library's, 5 WiringLambda's TorvaZoApi).
    single<RecentSearchRepository> { PlayerDefinitions(0).invoke(this, it) as RecentSearchRepository }
    single<ChromecastPlayer> { PlayerDefinitions(2).invoke(this, it) as ChromecastPlayer }
    single<MetadataRepository> { PlayerDefinitions(3).invoke(this, it) as MetadataRepository }

    // app.search.KoinDefinitionsA: 0 (takes the SearchNavigationModel parameter), 2, 3, 4, 6.
    viewModel<SearchViewModelPortable> { KoinDefinitionsA(0).invoke(this, it) as SearchViewModelPortable }
    factory<DeeplinkParsers> { KoinDefinitionsA(2).invoke(this, it) as DeeplinkParsers }
    single<ChromecastLoginHandler> { KoinDefinitionsA(3).invoke(this, it) as ChromecastLoginHandler }
    factory<TrackerHolder> { KoinDefinitionsA(4).invoke(this, it) as TrackerHolder }
    single<InAppUpdateDataStore> { KoinDefinitionsA(6).invoke(this, it) as InAppUpdateDataStore }

    // app.search.KoinDefinitionsC: 0, the TV search screen's view model; app.search.KoinDefinitionsB: 0, the
    // TV Compose search screen's (takes the SearchNavigationModel parameter).
    viewModel<SearchViewModel> { KoinDefinitionsC(0).invoke(this, it) as SearchViewModel }
    viewModel<SearchViewModelTv> { KoinDefinitionsB(0).invoke(this, it) as SearchViewModelTv }

    // app.di2.Definitions: 5 and 6 (the others are in ModuleDefinitions or the library; 2 is a fold step).
    single<LinkpulseApi> { Definitions(5).invoke(this, it) as LinkpulseApi }
    single<SettingsHolder> { Definitions(6).invoke(this, it) as SettingsHolder }

    // app.di2.Factories: 3 and 6.
    single<SearchApi> { Factories(3).invoke(this, it) as SearchApi }
    viewModel<LinkpulseViewModel> { Factories(6).invoke(this, it) as LinkpulseViewModel }

    // app.di2.ModuleDefinition: 1, 2, 3.
    viewModel<FrontPageSecondaryViewModel> { ModuleDefinition(1).invoke(this, it) as FrontPageSecondaryViewModel }
    factory<ChildLockController> { ModuleDefinition(2).invoke(this, it) as ChildLockController }
    single<TvApi> { ModuleDefinition(3).invoke(this, it) as TvApi }

    // app.di5.KoinFactoryDefinition: 0, 1 (also bound as the ErrorHelper it implements), 2, 3.
    factory<AvatarImageMapper> { KoinFactoryDefinition(0).invoke(this, it) as AvatarImageMapper }
    single<ConnectivityErrorHelper> { KoinFactoryDefinition(1).invoke(this, it) as ConnectivityErrorHelper } bind ErrorHelper::class
    viewModel<ChromecastViewModel> { KoinFactoryDefinition(2).invoke(this, it) as ChromecastViewModel }
    // The cast controller's view model, as app.di5.ShareFactory(1) (pending) builds it.
    viewModel<app.chromecast.controller.ChromecastControllerViewModelPortable> {
        app.chromecast.controller.ChromecastControllerViewModelPortable(get(), get(), androidContext().resources)
    }
    single<NonLoggedInProgressDatabase> { KoinFactoryDefinition(3).invoke(this, it) as NonLoggedInProgressDatabase }
    // The activity's view model that the series page shares: mycontent2/RepositoryDefinitions(4) builds it.
    viewModel<activity.ActivityViewModel> { mycontent2.RepositoryDefinitions(4).invoke(this, it) as activity.ActivityViewModel }
    // The TV guide of one channel (epg/tv/EpgFragment, the Compose flow's EPG route): RepositoryDefinitions(3).
    viewModel<epg.tv.EpgViewModel> { mycontent2.RepositoryDefinitions(3).invoke(this, it) as epg.tv.EpgViewModel }
    // The phone's guide of all channels (epg/ui/EpgScreenPortable): mycontent2.ServiceDefinitions(3).
    viewModel<epg.ui.EpgPortableViewModel> { mycontent2.ServiceDefinitions(3).invoke(this, it) as epg.ui.EpgPortableViewModel }
    // The environment the phone's channel selector (app/colorful/ChannelSelectorScreen.kt) provides to what it composes.
    single { app.environment.UiEnvironment() }
    // The phone player's (player/ui2/PlayerScreenPortable) cast registration, cast session observer and share.
    single { cast.CastSessionManager() }
    factory { caststate.CastStateObserver(get()) }
    single { share.ShareHelper() }

    // app.di5.NetworkModule: 0 (also bound as the live program updater interface it implements), 1, 3.
    factory<LiveProgramResolver> { NetworkModule(0).invoke(this, it) as LiveProgramResolver } bind app.livetv2.LiveProgramUpdater::class
    single<EpgApi> { NetworkModule(1).invoke(this, it) as EpgApi }
    single<PreferencesHolder> { NetworkModule(3).invoke(this, it) as PreferencesHolder }

    // app.di.KoinFactories: 1 and 2.
    single<SeriesRepository> { KoinFactories(1).invoke(this, it) as SeriesRepository }
    viewModel<PlayerSettingsViewModel> { KoinFactories(2).invoke(this, it) as PlayerSettingsViewModel }

    // app.login2.ServiceDefinition: 0, 1, 2 (the else DebugFlagSelector is appModule's DebugFlagStorage/DebugFlags).
    single<LoginMigrator> { ServiceDefinition(0).invoke(this, it) as LoginMigrator }
    factory<ErrorUiModelMapper> { ServiceDefinition(1).invoke(this, it) as ErrorUiModelMapper }
    factory<TrackerWrapper> { ServiceDefinition(2).invoke(this, it) as TrackerWrapper }

    // koinmodules2.InjectionLambdas: 0 (takes the SeriesNavigationModel parameter); 1 is the player scope's NrkExoPlayer (DispatchLambda(2)).
    viewModel<SeriesTvViewModel> { InjectionLambdas(0).invoke(this, it) as SeriesTvViewModel }

    // koinmodules2.DefinitionLambdas (the two-argument constructor; the one-argument one always picks the composable):
    // 0 (ProgramNavigationModel parameter), 1, 5 (SeriesNavigationModel parameter).
    viewModel<ProgramPageViewModelPortable> { DefinitionLambdas(0, 0.toByte()).invoke(this, it) as ProgramPageViewModelPortable }
    factory<LiveProgramUpdater> { DefinitionLambdas(1, 0.toByte()).invoke(this, it) as LiveProgramUpdater }
    viewModel<SeriesViewModel> { DefinitionLambdas(5, 0.toByte()).invoke(this, it) as SeriesViewModel }

    // velvibex.storage.CacheSetup: 2 (only a ChromecastScope-named CoroutineScope is looked up besides the app scope) and 4.
    single<CoroutineScope>(named("ChromecastScope")) { CacheSetup(2).invoke(this, it) as CoroutineScope }
    single<SeriesApi> { CacheSetup(4).invoke(this, it) as SeriesApi }

    // velvibex.storage.LoginDefinitions: 1, 2, 3.
    factory<PagePlugin> { LoginDefinitions(1).invoke(this, it) as PagePlugin }
    single<NorvivoWorkManagerInitializer> { LoginDefinitions(2).invoke(this, it) as NorvivoWorkManagerInitializer }
    single<RecommendationApi> { LoginDefinitions(3).invoke(this, it) as RecommendationApi }

    // analytics.AnalyticsServiceDefinition: one overlay, shared by LoggingSnowplowTracker and the debug TextList.
    single<SnowplowDebugOverlay> { AnalyticsServiceDefinition(get<CoroutineScope>()).invoke(this, it) }

    // app.pages.di.PagesModule (loaded beside this module) holds the TV and portable safe-for-user view models; the
    // TV flow's safe-for-user overlay (app.navigation3.SafeForUserOverlayFragment) sets this tab selection when it redirects.
    single { TabSelectionState() }

    // velvibex.storage.CacheFactory: the functions no loaded module uses.
    single<ConfigRepository> { CacheFactory.getConfigRepository(this, it) }
    factory<SubtitleViewPresenter> { CacheFactory.getSubtitleViewPresenter(this, it) }
    viewModel<BranoTecViewModel> { CacheFactory.getBranoTecViewModel(this, it) }
    single<SingleUserProfilePickerRepositoryImpl> { CacheFactory.getSingleUserProfilePickerRepositoryImpl(this, it) } bind SingleUserProfilePickerRepository::class

    // velvibex.storage.ConnectionSetup: the functions no loaded module uses; the player state holder is
    // the one object behind the player's command, flow and write-side interfaces.
    single<ScheduleDateApi> { ConnectionSetup.getScheduleDateApi(this, it) }
    viewModel<FrontPageViewModel> { ConnectionSetup.getFrontPageViewModel(this, it) }
    single<PlayerStateHolder> { ConnectionSetup.getPlayerStateHolder(this, it) } binds
        arrayOf(PlayerCommands::class, PlayerFlowProvider::class, MutablePlayerFlow::class)

    // velvibex.storage.PagesServiceFactories: the pages API (also the SolriVanApi that ChannelsRepository gets).
    single<PagesApi> { PagesServiceFactories.getPageApi(this, it) } bind SolriVanApi::class

    // The EPG repository that AppGraph's installEpg registers under its own class is the project's one LinkFetcher.
    single<LinkFetcher> { get<EpgRepositoryImpl>() }

    // Classes that no definition body builds: their constructors, one get() per parameter.
    single<RecommendationsRepository> { RecommendationsRepository(get<RecommendationApi>(), get<ProfileStore>()) }
    single<PlayerEventLogger> { PlayerEventLogger(get<SnowplowTracker>()) }
    single<LinkpulseStorage> { LinkpulseStorage(androidContext().linkpulseDataStore) }

    // Retrofit APIs that no definition body builds. Their DTOs (ProgramPageDto, ProgramsContextDto,
    // PlaybackMetadataDto) are Moshi classes with java.time fields, so they get Moshi like TvApi and DurationApi.
    single<ProgramPageApi> { catalogRetrofit().create(ProgramPageApi::class.java) }
    single<ProgramContextApi> { catalogRetrofit().create(ProgramContextApi::class.java) }

    // The film page: FilmApi reads the same Moshi programme page as ProgramPageApi; the view model
    // is app.notifications.ModuleDefinition's 2 (takes the FilmNavigationModel parameter).
    single<FilmApi> { catalogRetrofit().create(FilmApi::class.java) }
    single<FilmRepository> { FilmRepository(get<FilmApi>(), get<ProfileStore>()) }
    viewModel<FilmViewModel> { app.notifications.ModuleDefinition(2).invoke(this, it) as FilmViewModel }
    single<MetadataApi> { MetadataApi.create(get(), get(), withLogin = true) }

    // SearchDefinitions: the recent-search DAO, the deep-link repository and the manifest preferences.
    single<RecentSearchDao> { SearchDefinitions(0).invoke(this, it) as RecentSearchDao }
    single<DeepLinkRepository> { SearchDefinitions(1).invoke(this, it) as DeepLinkRepository }
    single<ManifestPreferences> { SearchDefinitions(2).invoke(this, it) as ManifestPreferences }

    // The deep-link parsers' parts: the resolver and utils from their definition bodies (KoinDefinitionsB/C),
    // the others with their constructors.
    factory<DeepLinkResolver> { KoinDefinitionsB(2).invoke(this, it) as DeepLinkResolver }
    single<DeepLinkUtils> { KoinDefinitionsC(2).invoke(this, it) as DeepLinkUtils }
    single<ShareLinksApi> { ShareLinksApi.ShareLinksApiFactory.create(get(), get()) }
    single<ShareLinkRepository> { ShareLinkRepository(get()) }
    factory<SharelinkParser> { SharelinkParser(get()) }
    single<NonLoggedInProgressRepository> { mycontent2.ServiceDefinitions(4).invoke(this, it) as NonLoggedInProgressRepository }

    // The view colorizer of the View-based screens: accent is the brand colour, the secondary
    // (warning/disabled) colour the plain text colour of the resources.
    single<SelrilixViewColorizer> {
        SelrilixViewColorizer(
            androidContext().getColor(R.color.semantic_status_brand_default),
            androidContext().getColor(R.color.text),
            SelrilixBackgroundHelper(get()),
            get(),
        )
    }

    // ServiceDefinitions (variant 7, the device-code login handler, is the login library's own; 6 is in the player scope below).
    single<SearchApiV2> { ServiceDefinitions(0).invoke(this, it) as SearchApiV2 }
    single<ResourceDimensions> { ServiceDefinitions(1).invoke(this, it) as ResourceDimensions }
    single<ShareLinkApi> { ServiceDefinitions(2).invoke(this, it) as ShareLinkApi }
    single<DatabaseProvider> { ServiceDefinitions(3).invoke(this, it) as DatabaseProvider }
    single<FirebaseAnalyticsLogger> { ServiceDefinitions(4).invoke(this, it) as FirebaseAnalyticsLogger }
    factory<TrailerAvailabilityChecker> { ServiceDefinitions(5).invoke(this, it) as TrailerAvailabilityChecker }
    single<ProfilePickerApi> { ServiceDefinitions(8).invoke(this, it) as ProfilePickerApi }
    single<Resources> { mycontent2.ServiceDefinitions(1).invoke(this, it) as Resources }

    // The Snowplow tracker, with the application scope for its user-id sync.
    single<SnowplowTracker> { SnowplowTrackerDefinition(get<CoroutineScope>()).invoke(this, it) }

    // The plug fetcher of the pages, on the application scope (as the pages' module would register it).
    single<PlugProvider> { TrailerLambda(1, get<CoroutineScope>()).invoke(this, it) as PlugProvider }

    // My content's default data source: mycontent2.RepositoryDefinitions(0).
    single<MyContentDataSource> { mycontent2.RepositoryDefinitions(0).invoke(this, it) as MyContentDataSource }
    // My content's phone page, as mycontent2's ServiceDefinitions(0) and its last branch build them:
    // the view model over the default and the manual-favourites-only data sources (SubtitleDefinitions(0)), and the
    // profiles that its login sheet shows.
    single<MyContentDataSource>(named("manualFavoritesOnly")) { SubtitleDefinitions(0).invoke(this, it) as MyContentDataSource }
    viewModel<mycontent2.MyContentViewModel> { mycontent2.ServiceDefinitions(0).invoke(this, it) as mycontent2.MyContentViewModel }
    factory<app.login4.LoginScreenContent> { mycontent2.ServiceDefinitions(-1).invoke(this, it) as app.login4.LoginScreenContent }

    // The Json the questionnaire reads its remote-config items with, set up as the app's other readers.
    single<Json> { Json { ignoreUnknownKeys = true } }

    // The page background follows the one colour set of the app.
    single<BackgroundController> { BackgroundController(get()) }

    // The player controller the pages host closes the player with (the player scope's ReaderStore).
    single<PlayerController> { ReaderStore(get(), get()) }

    // The player: the playback repository (metadata, then the manifest it names), the media cache the player
    // reads through, the subtitle choice store (mycontent2.SubtitleDefinitions(2)) and the Kantar measurement
    // (mycontent2.ServiceDefinitions(2)).
    single<PlaybackSource> { mycontent2.RepositoryDefinitions(2).invoke(this, it) as PlaybackSource }
    single<Cache> { SimpleCache(File(androidContext().cacheDir, "media"), NoOpCacheEvictor(), get<DatabaseProvider>()) }
    single<SubtitleChoiceDao> { SubtitleDefinitions(2).invoke(this, it) as SubtitleChoiceDao }
    single<PlayerRepository> { SubtitleHelperImpl(get(), get(), get()) }
    single<SpringStreams> { mycontent2.ServiceDefinitions(2).invoke(this, it) as SpringStreams }
    factory<PlayerInfo> { PlayerInfo(get(), get()) }
    factory<ScreenSizeHelper> { ScreenSizeHelper(get()) }
    single<WeakActivityProvider> { ActivityRegistry.activityRef }
    single<LansaTorRepository> { LansaTorRepository(LansaTorApi.LansaTorApiFactory.create(get(), get())) }

    // The phone programme page's scope, as the pending navigation6/ActionDispatcher's last branch declares it.
    scope(named("PROGRAM_PAGE_SCOPE")) { StorageAndInitLambda(5).invoke(this) }
    // The player scope (app.di4.DispatchLambda(2)), with the player's view models and trackers that no
    // definition body builds.
    scope(named("player")) {
        DispatchLambda(2).invoke(this)
        viewModel<PlayerViewModel> {
            PlayerViewModel(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get())
        }
        scoped<PlayerFlowTracker> { PlayerFlowTracker(get(), get()) }
        scoped<LansaTorController> { LansaTorController(get(), get(), get(), get(), get(), get()) }
        scoped<InteractionTracker> { InteractionTracker() }
        scoped<app.focus.FocusCoordinator> { app.focus.FocusCoordinator() }
        // These two read the scope's player.
        factory<PreviewImageProvider> { FeatureDefinitions(3).invoke(this, it) as PreviewImageProvider }
        factory<PlayerProgressController> { ServiceDefinitions(6).invoke(this, it) as PlayerProgressController }
        // The live EPG of the player's details sheet, on the clock of the scope's player.
        factory<tv.epg.network.PlaybackState> { playback.PlayerPlaybackState(get()) }
        viewModel<epg2.LiveEpgViewModel> { playback.PlaybackLiveEpgViewModel(get(), get(), get(), get()) }
    }
    // The phone's in-app update helper (no definition body builds it): Play's update manager for this app,
    // with the remote config, flags and stored overrides it reads its version thresholds from.
    single<InAppUpdateHelper> {
        InAppUpdateHelper(AppUpdateManagerFactory.create(androidContext()), get(), get(), get(), get(), get())
    }
    // The device-code screen's texts (its view model's DeviceCodeStrings), from the app's resources.
    factory<DeviceCodeStrings> { DeviceCodeStrings(androidContext().resources) }
    // The profiles the device-code login hands on to the profile picker (both view models get the one holder).
    single<ProfileListState> { ProfileListState() }
    // The background painter that ViewHelpers.applyBackgroundType looks up (the device-code fragment's view).
    single<SelrilixBackgroundHelper> { SelrilixBackgroundHelper(get()) }

    // The channel selector's services: the playback service it tells of a picked channel, the guide it
    // loads once shown (the channels' guides come with the selector's own load, so there is nothing more
    // to fetch) and the services it hands down to its content.
    single<app.player.PlaybackService> { app.player.PlaybackService() }
    single<app.guide.ChannelGuideService> { app.guide.ChannelGuideService {} }
    single<app.ui.services.ScreenServices> { app.ui.services.ScreenServices() }

    // The screens' back buttons (error views, series and program pages) go back as the back key does in the bound activity.
    single<Navigator> {
        object : Navigator {
            override fun navigateBack() {
                ActivityRegistry.activityRef()?.onBackPressedDispatcher?.onBackPressed()
            }
        }
    }

    // The TV consent screen (AndroidTVConsentActivity): its view model, the locale its resources show in (the
    // app's texts are Norwegian bokmål), and the injector that joins it to Koin.
    viewModel<consentmodel.ConsentViewModel> { consentmodel.ConsentViewModel(get()) }
    single<locale.LocaleEntryPoint> { locale.LocaleEntryPoint(java.util.Locale.forLanguageTag("nb-NO")) }
    factory<injection.ActivityInjector> { injection.ActivityInjector() }
}

/**
 * The catalog client, built as CacheSetup(4) builds the SeriesApi one (psApiHost, features interceptor, login,
 * ContentResult call adapter), with Moshi in place of the kotlinx converter.
 */
private fun Scope.catalogRetrofit(): Retrofit {
    val okHttpBuilder = get<HttpClientFactory>().createClient()
    okHttpBuilder.addInterceptor(PsapiFeaturesInterceptor())
    okHttpBuilder.addLogin()
    return Retrofit.Builder()
        .baseUrl(get<EnvironmentConfig>().psApiHost)
        .addCallAdapterFactory(GoneAwareCallAdapterFactory())
        .addConverterFactory(MoshiConverterFactory.create(javaTimeMoshi()))
        .client(okHttpBuilder.build())
        .build()
}
