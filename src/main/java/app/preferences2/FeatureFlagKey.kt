package app.preferences2

/**
 * A feature flag: [key] names it in remote config and in the override preferences; a [remote]
 * flag is resolved once when the store is built.
 */
enum class FeatureFlagKey(val key: String, val remote: Boolean) {
    TV_FEATURE("tv_feature", false),
}
