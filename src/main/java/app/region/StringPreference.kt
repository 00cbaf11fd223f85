/*
 * Wraps one SharedPreferences key as a nullable string, with a log line for every write and every
 * removal.
 */
package app.region

import android.content.SharedPreferences
import logging.Logger

class StringPreference(private val preferences: SharedPreferences, private val key: String) {
    fun save(value: String?) {
        val editor = preferences.edit()
        editor.putString(key, value)
        // apply commits to memory at once and writes to disk asynchronously.
        editor.apply()
        Logger.log("Stored $key = $value")
    }

    fun get(): String? {
        // Returns null when the key is absent.
        return preferences.getString(key, null)
    }

    fun clear() {
        val editor = preferences.edit()
        editor.remove(key)
        editor.apply()
        Logger.log("Removed $key")
    }
}
