/*
 * Reads two network-related boolean settings from SharedPreferences, using keys taken from string
 * resources.
 */
package app.region

import android.content.Context
import android.content.SharedPreferences
import android.net.ConnectivityManager

class NetworkPreferences internal constructor(
    val context: Context,
    val sharedPreferences: SharedPreferences,
    val connectivityManager: ConnectivityManager,
) {

    /**
     * If the key has never been written, this returns true, so mobile data is allowed by default.
     */
    fun isMobileDataAllowed(): Boolean {
        return sharedPreferences.getBoolean(
            context.getString(R.string.pref_key_enable_mobile_data),
            true,
        )
    }

    /**
     * If the key has never been written, this returns false, so low data mode starts off.
     */
    fun isLowDataModeEnabled(): Boolean {
        return sharedPreferences.getBoolean(
            context.getString(R.string.pref_key_low_data_mode),
            false,
        )
    }
}
