package config

import app.preferences2.FeatureFlagProvider

/**
 * Gives access to the remote configuration together with the feature flags.
 */
class ConfigRepository(
    val appConfig: AppConfig,
    val featureFlags: FeatureFlagProvider,
)
