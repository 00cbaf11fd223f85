/*
 * Wraps a SharedPreferences instance and takes a Context that it does not keep as a property.
 */
package app.player2

import android.content.Context
import android.content.SharedPreferences

class PlayerPreferences(context: Context, val sharedPreferences: SharedPreferences)
