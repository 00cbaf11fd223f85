package app.startup

import accounts.AccountModule
import app.player.ui.PlayerUiBindings
import app.player.ui.PlayerUiDefinitions
import bindings.BindingDefinitions
import bindings.BindingModuleDefinitions
import bootstrap.BootstrapModule
import cache.CacheModule
import core.CoreModules
import core.CoreServicesModule
import org.koin.android.logger.AndroidLogger
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.logger.EmptyLogger
import org.koin.core.logger.Level
import downloads.DownloadsModule
import environment.ErrorLoader
import episodes.EpisodesModule
import extras.ExtrasModule
import feeds.FeedModule
import graphics.LayerScope
import health.HealthModules
import highlights.HighlightsModule
import history.HistoryModule
import home.HomeModule
import identity.IdentityDefinitions
import images.ImageModule
import org.koin.core.KoinApplication
import org.koin.core.instance.SingleInstanceFactory
import interaction.InteractionModule
import jobs.JobsModules
import journal.JournalModule
import journeys.JourneyModule
import keys.KeysModule
import kids.KidsModule
import legal.LegalModule
import lists.ListsModule
import live.LiveModule
import org.koin.core.logger.Logger
import media.MediaModule
import messages.MessagesModule
import metadata.MetadataDefinitions
import modules.Config
import navigation.NavigationModule
import no.renrolor.innlogging.library.infrastructure.LibraryKoinModule
import no.renrolor.tv.application.NrkTvApplication
import notifications.NotificationsModule
import operations.OperationQueue
import persistence.PersistentStore
import playback.PlaybackModule
import queue.QueueDefinitions
import records.RecordsModules
import org.koin.core.registry.ScopeRegistry
import remote.RemoteModule
import remote.RemoteServicesModule
import mycontent2.RepositoryDefinitions
import routing.RoutingModule
import scoped.ScopedDefinitions
import screens.ScreenState
import sessions.SessionModules
import sharing.SharingModule
import tracking.TrackingModule
import videos.VideoModule
import views.ViewsModule
import zones.ZoneModule
import kotlin.time.DurationUnit
import kotlin.time.TimeSource

class StartupLambda(
    val kind: Int,
    val captured: Any?
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        // Kind 0 runs container startup; any other kind updates a layer from the screen animation.
        when (kind) {
            0 -> {
                val koinApplication = p1 as KoinApplication
                val container = koinApplication.koin
                // Bootstrap definitions are loaded first, allowing override, so later modules can
                // depend on them.
                container.loadModules(listOf(BootstrapModule.module), true)
                val application = captured as NrkTvApplication
                if (container.logger.level.compareTo(Level.INFO) <= 0) {
                    container.logger.display(Level.INFO, "[init] declare Android Context")
                }
                val applicationLoader = ErrorLoader(1, application)
                val config = Config(0)
                // The Android context is declared in its own module, loaded before the main list.
                applicationLoader.invoke(config)
                container.loadModules(listOf(config), true)
                val errorLogger = AndroidLogger(Level.ERROR)
                // The logger may be replaced only while the default empty logger is set; calling
                // this twice on one container throws.
                if (container.logger !is EmptyLogger) {
                    throw IllegalStateException(
                        "Trying to register Koin logger '" + errorLogger + "' but " + container.logger +
                                " is already registered!"
                    )
                }
                // After this, only ERROR-level messages reach the logger, so the INFO timing below
                // is normally skipped.
                container.logger = errorLogger
                val scope = application.applicationCoroutineScope
                val playerUiConfig = Config(0)
                PlayerUiDefinitions(2, scope).invoke(playerUiConfig)
                val repositoryConfig = Config(0)
                RepositoryDefinitions(1, scope).invoke(repositoryConfig)
                val libraryModule = LibraryKoinModule.module
                val queueConfig = Config(0)
                QueueDefinitions(1, scope).invoke(queueConfig)
                val metadataConfig = Config(0)
                MetadataDefinitions(0, scope).invoke(metadataConfig)
                val bindingConfig = Config(0)
                BindingModuleDefinitions(0).invoke(bindingConfig)
                // Initializes the sessions object before the modules are loaded
                SessionModules
                val playerUiBindingConfig = Config(0)
                PlayerUiBindings(5, scope).invoke(playerUiBindingConfig)
                val identityConfig = Config(0)
                IdentityDefinitions(0, scope).invoke(identityConfig)
                val singletonsConfig = Config(0)
                val bindingDefinitions = BindingDefinitions(6)
                val singleton = Kind.Singleton
                val rootQualifier = ScopeRegistry.rootScopeQualifier
                val storeDefinition =
                    BeanDefinition(rootQualifier, PersistentStore::class, null, bindingDefinitions, singleton)
                // PersistentStore and OperationQueue are registered as root-scope singletons in a
                // single extra module.
                singletonsConfig.add(SingleInstanceFactory(storeDefinition))
                val scopedDefinitions = ScopedDefinitions(scope, 1)
                val queueDefinition =
                    BeanDefinition(rootQualifier, OperationQueue::class, null, scopedDefinitions, singleton)
                singletonsConfig.add(SingleInstanceFactory(queueDefinition))
                // Order matters when allowOverride is true: a later module's definition replaces
                // an earlier one for the same type.
                val list = listOf(
                    AccountModule.module, ImageModule.module, RoutingModule.module, playerUiConfig,
                    HistoryModule.module, TrackingModule.module, repositoryConfig, SharingModule.module,
                    libraryModule, RemoteModule.module, queueConfig, MediaModule.module, metadataConfig,
                    PlaybackModule.module, NavigationModule.module, bindingConfig, ExtrasModule.module,
                    MessagesModule.module, VideoModule.module, InteractionModule.module, JournalModule.module,
                    HomeModule.module, RecordsModules.module, JobsModules.module, CoreModules.module,
                    CoreServicesModule.module, ViewsModule.module, KeysModule.module, playerUiBindingConfig,
                    KidsModule.module, JourneyModule.module, HighlightsModule.module, EpisodesModule.module,
                    NotificationsModule.module, CacheModule.module, FeedModule.module, ZoneModule.module,
                    LiveModule.module, HealthModules.module, identityConfig, RemoteServicesModule.module,
                    singletonsConfig, DownloadsModule.module, LegalModule.module, ListsModule.module
                )
                val levelComparison = container.logger.level.compareTo(Level.INFO)
                val allowOverride = koinApplication.allowOverride

                // Timing is measured only when INFO is enabled, so the loadModules call is
                // duplicated rather than always timed.
                if (levelComparison <= 0) {
                    val start = TimeSource.Monotonic.markNow()
                    container.loadModules(list, allowOverride)
                    val elapsed = start.elapsedNow()
                    val modelCount: Int = container.registry.definitions.size
                    val logger: Logger = container.logger
                    logger.log(
                        Level.INFO, "Started " + modelCount + " definitions in " +
                                elapsed.toDouble(DurationUnit.MICROSECONDS) / 1000.0 + " ms"
                    )
                } else {
                    container.loadModules(list, allowOverride)
                }
            }
            else -> {
                val layerScope = p1 as LayerScope
                // Copies the animation's current value at the time this call runs.
                layerScope.setLayerValue((captured as ScreenState).animation.currentValue())
            }
        }
    }
}
