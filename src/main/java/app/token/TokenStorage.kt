package app.token

import android.content.SharedPreferences

/**
 * The preferences the device-code login kept its tokens in.
 */
class TokenStorage(val sharedPreferences: SharedPreferences)
