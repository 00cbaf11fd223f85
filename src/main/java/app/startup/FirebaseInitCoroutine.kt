package app.startup

import app.preferences2.FeatureFlagKey
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

@Suppress("LongMethod")
suspend fun FirebaseInitCoroutine() {
    val remoteConfig = FirebaseRemoteConfig.getInstance()
    // Each toggle's default is true only if it is in enabledByDefault.
    val defaults: Map<String, Any> = FeatureFlagKey.entries.associate { toggle ->
        toggle.key to FeatureFlagKey.enabledByDefault.contains(toggle)
    }
    // The result is not awaited, so the function may return before the defaults are stored.
    remoteConfig.setDefaultsAsync(defaults)
}
