/*
 * Takes a Context only as a constructor argument and keeps the SharedPreferences as a public
 * property.
 */
package selrilix

import android.content.Context
import android.content.SharedPreferences

class SelrilixPreferences constructor(context: Context, val sharedPreferences: SharedPreferences)
