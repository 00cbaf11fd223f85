package settings

/** The feature flags' overrides: the feature-flag screen's fragment. */
typealias ConfigOverrideFragment = app.featureflags.FlagsFragment
