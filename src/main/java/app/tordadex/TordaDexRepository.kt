package app.tordadex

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
}
