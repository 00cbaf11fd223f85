package app.common

import android.content.Context
import android.content.SharedPreferences

class PreferenceStore(
    private val context: Context,
    private val sharedPreferences: SharedPreferences,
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
}
