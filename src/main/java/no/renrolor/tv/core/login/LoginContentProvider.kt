/*
 * Lets other apps read, write and clear one stored sign-on token through the content provider
 * interface, kept under the "ssoTokenKey" entry of the default shared preferences. Every operation
 * wraps those preferences in a new TokenStorage via getPreferences and works on its
 * sharedPreferences directly. The uri, selection, projection and sort arguments are not used.
 * insert and update both overwrite the same key, delete removes it, and query returns a one-column
 * cursor with zero or one row.
 */
package no.renrolor.tv.core.login

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Build
import androidx.preference.PreferenceManager
import app.token.TokenStorage

class LoginContentProvider : ContentProvider() {
    fun getPreferences(): TokenStorage {
        // requireContext() is only used from API 30 on; older versions fall back to a non-null assertion
        val preferences = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            PreferenceManager.getDefaultSharedPreferences(requireContext())
        } else {
            PreferenceManager.getDefaultSharedPreferences(context!!)
        }
        return TokenStorage(preferences)
    }

    /**
     * Removes the token whatever the uri or selection, and reports 1 even when no token was
     * stored.
     */
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
        val editor = getPreferences().sharedPreferences.edit()
        editor.remove("ssoTokenKey")
        // apply changes the in-memory preferences at once and writes to disk in the background, so
        // a query right after already sees the removal.
        editor.apply()
        return 1
    }

    override fun getType(uri: Uri): String? {
        return "token"
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        // values must be non-null and hold a String under "token", or the cast throws.
        val token = values?.get("token") as String
        val editor = getPreferences().sharedPreferences.edit()
        editor.putString("ssoTokenKey", token)
        editor.apply()
        // Callers get Uri.EMPTY, not a uri that points at the stored token.
        return Uri.EMPTY
    }

    override fun onCreate(): Boolean {
        return true
    }

    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?
    ): Cursor? {
        val cursor = MatrixCursor(arrayOf("token"))
        val sharedPref = getPreferences().sharedPreferences

        // The "missingSSO" default covers an unset key, so the non-null assertion holds before any
        // insert.
        val token = sharedPref.getString("ssoTokenKey", "missingSSO")!!

        // An unset key or a stored empty string gives a cursor with no rows; a stored token gives
        // exactly one row.
        if (token.isNotEmpty() && token != "missingSSO") {
            cursor
                .newRow()
                .add(token)
        }
        return cursor
    }

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int {
        // Has the same precondition as insert, and the new value overwrites any existing token.
        val token = values?.get("token") as String

        val editor = getPreferences().sharedPreferences.edit()
        editor.putString("ssoTokenKey", token)
        editor.apply()
        return 1
    }
}
