package app.common

import android.content.Context
import android.content.SharedPreferences

class PreferenceStore(
    val context: Context,
    val sharedPreferences: SharedPreferences,
) {

    fun getProfileName(): String {
        with(context) {
            // Returns the default name resource when no name is stored under the key.
            return sharedPreferences.getString(
                getString(R.string.prefs_profile_name_key),
                getString(R.string.profile_default_name),
            )!!
        }
    }

    /** The environment chosen in the debug menu's environment list; "prod" until one is chosen. */
    fun environmentName(): String =
        sharedPreferences.getString(context.getString(R.string.debugMenu_environment), "prod")!!
}
