package app.di2

import app.analytics.SnowplowTracker
import debugmenu.DebugMenuItemsFactory
import Mc.BrokenRepositoryHolder
import app.film.ui2.FilmViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import no.renrolor.tv.library.login.profilesettings.ProfileSettingsStorage
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.ScopeDSL
import playability.PlayabilityOverlayViewModel
import app.player2.PlaybackTrackerController

/**
 * Installs debug menu module into the application's dependency injection container.
 *
 * This function registers a factory for [DebugMenuItemsFactory] that provides debug menu items.
 * The factory receives the application context together with the dependencies below.
 *
 * Dependencies resolved from DI:
 * - [PreferenceStore] - User preferences and state storage
 * - [NetworkPreferences] - Network configuration and settings
 * - [FirebaseRemoteConfig] - Application configuration settings
 * - [FeatureFlagStore] - Feature flag management
 * - [DebugFlagStorage] - Debug flag storage and management
 * - [TordaDexRepository] - Repository for tracking broken features
 * - [AppHelper] - Helper for app-specific utility functions
 * - [PushNotificationRepository] - Repository for push notification management
 */
internal fun Module.installDebugMenueModule() {
    // A factory builds a new instance on every injection. The application context is passed, not
    // the raw Koin context, so the menu items never keep a shorter-lived context.
    factory {
        DebugMenuItemsFactory(
            context = androidContext().applicationContext,
            settingsStorage = get(),
            playerStorage = get(),
            firebaseRemoteConfig = get(),
            featureFlagsRepository = get(),
            debugFlagStorage = get(),
            brokenFeature = get(),
            appHelper = get(),
            pushNotificationRepository = get()
        )
    }
}

/**
 * Installs debug storage module into the application's dependency injection container.
 * 
 * This function registers a singleton [BrokenRepositoryHolder] configured
 * with the [TordaDexRepository] dependency.
 * 
 * Dependencies resolved from DI:
 * - [TordaDexRepository] - Repository for tracking and managing broken features
 */
internal fun Module.installDebugStorageModule() {
    // Registered as single, so every consumer shares one holder for the container's lifetime.
    single { BrokenRepositoryHolder(tordaDexRepository = get()) }
}

/**
 * Registers the [FilmViewModel]. The navigation model is taken from the view model parameters,
 * the remaining dependencies are resolved from DI and the IO dispatcher is passed directly.
 */
internal fun Module.installFilmModule() {
    // The first injection parameter fills the navigation argument, so callers must pass it when
    // requesting the view model. The IO dispatcher is fixed here and cannot be swapped through DI.
    viewModel { parameters ->
        FilmViewModel(
            parameters.get(),
            profileProvider = get(),
            filmRepository = get(),
            favoriteRepository = get(),
            recommendationsRepository = get(),
            snowplowEventTracker = get(),
            ioDispatcher = Dispatchers.IO
        )
    }
}

/**
 * Registers the [PlaybackTrackerController] inside the enclosing scope.
 */
internal fun ScopeDSL.installTrackingScope() {
    // One session exists per scope instance. The scope and tracker come from the enclosing scope,
    // so the session lives as long as that scope does.
    scoped {
        val snowplowTracker = get<SnowplowTracker>()
        val coroutineScope = get<CoroutineScope>()
        PlaybackTrackerController(get(), snowplowTracker, coroutineScope)
    }
}

internal fun Module.installPlayabilityModule() {
    // The five positional get() calls are resolved by constructor parameter type.
    viewModel { PlayabilityOverlayViewModel(get(), get(), get(), get(), get()) }
}

internal fun Module.installProfileSettingsModule() {
    single { ProfileSettingsStorage(get()) }
}
