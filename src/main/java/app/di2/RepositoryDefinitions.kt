/*
 * Registers storage singletons, each built over one injected dependency, and two view models that
 * Koin creates per ViewModel owner.
 */
package app.di2

import app.tordadex.BrokenStorage
import app.environment.EnvironmentConfig
import app.velvibex.LoginProfilePickerPromotionAtLaunchViewModel
import app.notifications2.PushNotificationStorage
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import playability.PlayabilityOverlayViewModel

internal fun Module.installEnvironmentModule() {
    // The argument is resolved by parameter type, so PreferenceStore needs exactly one binding.
    single { EnvironmentConfig(get()) }
}

internal fun Module.installTordaDexModule() {
    // A single, so every screen that injects BrokenStorage reads and writes the same instance.
    single { BrokenStorage(get()) }
}

internal fun Module.installPushNotificationModule() {
    single { PushNotificationStorage(get()) }
}

internal fun Module.installOverlayPlayabilityModule() {
   // Named arguments tie each resolved dependency to its parameter, unlike the positional
   // registration of the same view model in installPlayabilityModule.
   viewModel {
       PlayabilityOverlayViewModel(
           playabilityOverlayRepository = get(),
           mapper = get(),
           appHelper = get(),
           profileActions = get(),
           profileProvider = get()
       )
   }
}

internal fun Module.installLoginModule() {
    viewModel { LoginProfilePickerPromotionAtLaunchViewModel(get()) }
}
