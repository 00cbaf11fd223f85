package app.startup

import app.common.ActivityRegistry
import app.notifications.ModuleHolder
import app.notifications2.PushModule
import no.renrolor.tv.application.NrkTvApplication
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.androidx.fragment.koin.fragmentFactory
import org.koin.core.KoinApplication
import org.koin.core.logger.Level
import app.compose.wrappers2.startupModule
import app.di.modules2.module as appModule
import app.di.modules2.DependencyModules
import deeplink.DeeplinkModule
import di.ContentModule
import velvibex.storage.norvivoModule
import velvibex.storage.profilesModule
import app.player.ui.WiringLambda
import app.player.ui.RoutingLambda
import app.di2.AppGraph
import app.di2.ModuleDefinitions
import app.progress.PlaybackProgressApi
import app.progress.PlaybackProgressRepository
import app.image2.ModuleDispatchFunction
import app.mycontent.favorites.KoinModules
import app.mycontent.favorites.MyContentModule
import app.compose.wrappers2.analyticsModule
import app.navigation5.ModuleRegistry
import app.navigation2.ModuleConfigurator
import app.di.AppLambda
import no.renrolor.innlogging.library.infrastructure.LibraryKoinModule
import org.koin.dsl.module

class StartupLambda(
    val kind: Int,
    val captured: Any?
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        // Kind 0 runs container startup.
        when (kind) {
            0 -> {
                val koinApplication = p1 as KoinApplication
                // Bootstrap definitions (the fragment factory) are loaded first, allowing override,
                // so later modules can depend on them.
                koinApplication.fragmentFactory()
                val application = captured as NrkTvApplication
                // The Android context is declared in its own module, loaded before the main list.
                koinApplication.androidContext(application)
                // After this, only ERROR-level messages reach the logger, so the INFO timing below
                // is normally skipped.
                koinApplication.androidLogger(Level.ERROR)
                // Order matters when allowOverride is true: a later module's definition replaces
                // an earlier one for the same type.
                val list = listOf(
                    appModule,
                    startupModule,
                    DependencyModules.module,
                    DeeplinkModule.deeplinkModule,
                    ContentModule.module,
                    norvivoModule,
                    LibraryKoinModule.module,
                    // The channel, live and news-region definitions (TelteRoSyncHelper among them).
                    module { AppLambda(0, application.applicationScope).invoke(this) },
                    // The colour service (also the toast colour flows), its api, preferences and view model.
                    module { RoutingLambda(2, application.applicationScope).invoke(this) },
                    // The activity registry itself, injectable for its activity reference.
                    ActivityRegistry.defaults,
                    // The push notification repository and its storage.
                    PushModule,
                    // The push notification handler and tracker.
                    ModuleHolder.module,
                    AppGraph.graph,
                    module { ModuleDefinitions(0).invoke(this) },
                    module { ModuleDefinitions(1).invoke(this) },
                    module { ModuleDefinitions(3).invoke(this) },
                    module { ModuleDefinitions(4).invoke(this) },
                    module { ModuleDispatchFunction(3).invoke(this) },
                    profilesModule,
                    ModuleRegistry.modules,
                    module { ModuleConfigurator(1).invoke(this) },
                    MyContentModule,
                    KoinModules.module,
                    // Its ProfileStore is replaced by the one WiringLambda binds, which comes later.
                    analyticsModule(),
                    module { WiringLambda(5, application.applicationScope).invoke(this) },
                    // One progress cache for the player, the series and program pages and log-out.
                    module { single<PlaybackProgressApi> { PlaybackProgressRepository(get(), get(), get()) } },
                    // The definition bodies whose modules were lost, registered where their consumers look them up.
                    definitionRegistrations,
                    app.pages.di.PagesModule.module,
                    // The cast controller's live guide.
                    app.chromecast.di.chromecastModule,
                )
                // Koin's modules() loads the list and, when INFO is enabled, logs how many
                // definitions were started and how long it took.
                koinApplication.modules(list)
            }
        }
    }
}
