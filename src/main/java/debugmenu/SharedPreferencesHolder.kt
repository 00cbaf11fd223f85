package debugmenu

import android.content.Context
import android.content.SharedPreferences

/**
 * The app's SharedPreferences with the context whose strings name their keys.
 */
class SharedPreferencesHolder(val context: Context, val sharedPreferences: SharedPreferences) {
}
