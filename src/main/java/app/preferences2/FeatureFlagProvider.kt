package app.preferences2

/**
 * Answers whether a feature flag is on.
 */
interface FeatureFlagProvider {
    fun isEnabled(featureFlag: FeatureFlagKey): Boolean
}
