/*
 * Builds one Koin Module for the app by running each install extension on it in turn inside apply,
 * so every definition lands in the same module. The property is set up when the AppGraph object is
 * first accessed, and later reads return that same Module.
 */
package app.di2

import org.koin.core.module.Module

/**
 * Module(false) passes false as the module's created-at-start flag, so definitions are not eagerly
 * built merely because this module is loaded.
 */
object AppGraph {
  /**
   * Koin graph for this application
   */
  val graph: Module = Module(false).apply {
      // Every definition is registered when this object is first used.
      installAppConfigModule()
      installSearchModule()
      installSelrilixModule()
      installVedlEeaOmboardingModule()
      installCredentialsStoreModule()
      installSelrilixNetworkModule()
      installMoshiErrorAndSearch()
      installJsonAdapterFactory()
      installDeviceCodeModule()
      installEnvironmentModule()
      installTordaDexModule()
      installPushNotificationModule()
      installOverlayPlayabilityModule()
      installLoginModule()
      installFeatureFlagsMainModule()
      installPageModule()
      installEpg()
      installSelrilixDependenciesModule()
      installUserProfilesModule()
      installDebugMenueModule()
      installDebugStorageModule()
      installFilmModule()
      installPlayabilityModule()
      installProfileSettingsModule()
  }
}
