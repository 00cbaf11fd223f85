package debugmenu

import android.content.Context
import android.content.SharedPreferences

/**
 * Holds only the SharedPreferences; the context parameter is accepted but not stored.
 */
class SharedPreferencesHolder(context: Context, val sharedPreferences: SharedPreferences) {
}
