/*
 * Supplies typed DataStore preference keys for boolean, long and string values, with each method
 * passing the name straight to the matching androidx key factory.
 */
package datastore.preferences

import androidx.datastore.preferences.core.Preferences

// Factories for typed preference keys
object PreferencesKeys {
    @JvmStatic
    fun booleanKey(name: String): Preferences.Key<Boolean> = androidx.datastore.preferences.core.booleanPreferencesKey(name)

    @JvmStatic
    fun longKey(name: String): Preferences.Key<Long> = androidx.datastore.preferences.core.longPreferencesKey(name)

    @JvmStatic
    fun stringKey(name: String): Preferences.Key<String> = androidx.datastore.preferences.core.stringPreferencesKey(name)
}
