/*
 * Stores the immediate override when a version is given; null removes the key instead of storing a
 * value.
 */
package app.inappupdate

import androidx.datastore.preferences.core.MutablePreferences

internal fun MutablePreferences.setImmediateVersionOverrideAction(
    version: Long?,
    dataStore: InAppUpdateDataStore,
) {
    version?.let { set(dataStore.immediateVersionKey, it) } ?: remove(dataStore.immediateVersionKey)
}
