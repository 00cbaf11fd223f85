package config

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/**
 * The app's remote configuration.
 */
class AppConfig(val remoteConfig: FirebaseRemoteConfig)
