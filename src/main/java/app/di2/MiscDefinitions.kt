package app.di2

import selrilix.SelrilixDefaultColorsLoader
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import we.EeaIntroViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import app.player2.PlayerPreferences

/**
 * Installs application configuration module into the application's dependency injection container.
 * 
 * This function registers a singleton [FirebaseRemoteConfig] created by the [FirebaseRemoteConfig.getInstance] factory method.
 */
internal fun Module.installAppConfigModule() {
    single {
        // Registered as single, so getInstance() runs once per container.
        FirebaseRemoteConfig.getInstance()
    }
    // The broken-features screen's (TordaDexScreen) view model, over the broken config's repository.
    viewModel { app.configscreen.TordaDexViewModel(get()) }
}
internal fun Module.installSearchModule() {
    // A factory, so every injection gets its own PlayerPreferences and none is shared.
    factory { PlayerPreferences(androidContext(), get())
    }
}

internal fun Module.installSelrilixModule() {
    factory { SelrilixDefaultColorsLoader(get(), get())
    }
}

internal fun Module.installVedlEeaOmboardingModule() {
   // One instance per ViewModel owner.
   viewModel { EeaIntroViewModel(get(), get()) }
}
