/*
 * Wraps a single SharedPreferences instance so it can be passed around.
 */
package app.region

import android.content.SharedPreferences

class PreferencesHolder(val sharedPreferences: SharedPreferences)
