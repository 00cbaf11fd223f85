package app.startup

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
import me.norvivoModule
import app.di.AppLambda
import no.renrolor.innlogging.library.infrastructure.LibraryKoinModule
import org.koin.dsl.module
import app.di.modules.ConfigFactory
import app.di2.installFeatureFlagsMainModule
import app.environment.EnvironmentConfig
import no.renrolor.innlogging.library.model.NrkConfig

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
                    // The sign-in library's configuration, until app.image2.ModuleDispatchFunction (which
                    // registers it with the TV activity intents) is in the build.
                    module { single<NrkConfig> { ConfigFactory(4).invoke(this, it) as NrkConfig } },
                    // FeatureFlagProvider (image accept header, login repository), as app.di2.AppGraph installs it.
                    module { installFeatureFlagsMainModule() },
                    // EnvironmentConfig as app.di2.RepositoryDefinitions' installEnvironmentModule registers it,
                    // until that file is in the build.
                    module { single { EnvironmentConfig(get()) } },
                )
                // Koin's modules() loads the list and, when INFO is enabled, logs how many
                // definitions were started and how long it took.
                koinApplication.modules(list)
            }
        }
    }
}
