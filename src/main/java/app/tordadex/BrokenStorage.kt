/*
 * Wraps shared preferences for an enable flag and a config name. setEnabled writes the flag
 * asynchronously with apply and logs the stored value.
 */
package app.tordadex

import app.region.PreferencesHolder
import app.region.StringPreference
import android.content.SharedPreferences
import logging.Logger

class BrokenStorage(sharedPreferences: SharedPreferences) {
    val enableStorage = PreferencesHolder(sharedPreferences)
    val configNameStorage = StringPreference(sharedPreferences, CONFIG_NAME_KEY)
    fun setEnabled(enabled: Boolean) {
        val editor = enableStorage.sharedPreferences.edit()
        editor.putBoolean(ENABLED_KEY, enabled)
        editor.apply()
        Logger.log("Stored $ENABLED_KEY = $enabled")
    }

    companion object {
        /**
         * Public so readers such as TordaDexRepository check the flag under the same key.
         */
        const val ENABLED_KEY = "broken_features_enable_key"

        private const val CONFIG_NAME_KEY = "broken_features_config_name_key"
    }
}
