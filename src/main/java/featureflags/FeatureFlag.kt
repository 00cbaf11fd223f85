/*
 * Flag state, either from a locally stored override or from remote config together with the raw
 * remote value.
 */
package featureflags

sealed interface FeatureFlag {
    val isEnabled: Boolean
    data class Overridden(override val isEnabled: Boolean) : FeatureFlag
    data class RemoteConfig(
        val remoteValue: String?,
        override val isEnabled: Boolean
    ) : FeatureFlag
}
