package app.region

import android.content.SharedPreferences

/**
 * Preferences that keep the id of the last remote config dialog the user dismissed.
 */
class DialogStorage(
    val preferences: SharedPreferences
)
