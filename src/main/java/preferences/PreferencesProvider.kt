package preferences

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager

/**
 * Hands out the app's default preferences (the "<package name>_preferences" file, MODE_PRIVATE),
 * the same store the DI graph provides as SharedPreferences.
 */
object PreferencesProvider {
    fun getPreferences(context: Context): SharedPreferences =
        PreferenceManager.getDefaultSharedPreferences(context)
}
