package app.tordadex

import no.renrolor.tv.core.network.broken.model.BrokenOverridesDto

class TordaDexRepository(
    val brokenStorage: BrokenStorage,
    val brokenProxyApi: BrokenProxyApi,
) {
    /**
     * True only when the enabled key has been stored as true.
     */
    fun isFeatureEnabled(): Boolean {
        val preferences = brokenStorage.enableStorage.sharedPreferences
        // An unset flag counts as disabled
        return (if (preferences.contains(BrokenStorage.ENABLED_KEY)) {
            preferences.getBoolean(BrokenStorage.ENABLED_KEY, false)
        } else {
            null
        }) == true
    }

    /**
     * The override of the stored config name, fetched only while the feature is enabled; null
     * otherwise, with no config name, or when the fetch fails.
     */
    suspend fun getOverrideIfAvailable(): BrokenOverridesDto? {
        val configName = brokenStorage.configNameStorage.get()
        if (!isFeatureEnabled() || configName.isNullOrEmpty()) return null
        return OverrideConfigFetch(this, configName)()
    }
}
