package datastore.preferences

// Factories for typed preference keys
object PreferencesKeys {
    /**
     * Keys differ only by name and declared value type.
     */
    @JvmStatic
    fun booleanKey(name: String): Preferences.Key<Boolean> = Preferences.Key(name)

    @JvmStatic
    fun longKey(name: String): Preferences.Key<Long> = Preferences.Key(name)

    @JvmStatic
    fun stringKey(name: String): Preferences.Key<String> = Preferences.Key(name)
}
