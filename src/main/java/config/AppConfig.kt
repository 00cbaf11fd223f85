package config

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/**
 * The app's remote configuration.
 */
class AppConfig(val remoteConfig: FirebaseRemoteConfig) {
    /** The remote value under [key] as a number; 0 when it is unset or not a number. */
    fun getLong(key: String): Long = remoteConfig.getLong(key)
}
