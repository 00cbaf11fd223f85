/*
 * Wraps the preferences DataStore delegate for the user storage file: a corrupt file is replaced
 * with empty preferences, and a FileNotFoundException while obtaining the store yields null.
 */
package app.login3

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.preferencesDataStore
import java.io.FileNotFoundException
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class UserStorageDelegate : ReadOnlyProperty<Context, DataStore<Preferences>?> {
    /**
     * Each instance owns its own store delegate, so a process should hold only one instance for
     * this file.
     */
    private val delegate = preferencesDataStore(
        name = "USER_STORAGE",
        corruptionHandler = ReplaceFileCorruptionHandler { emptyPreferences() },
    )

    override fun getValue(
        thisRef: Context,
        property: KProperty<*>,
    ) = try {
        delegate.getValue(thisRef, property)
    } catch (e: FileNotFoundException) {
        null
    }
}
