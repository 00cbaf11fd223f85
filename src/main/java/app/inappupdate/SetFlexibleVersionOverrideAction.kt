package app.inappupdate

import Y1.b_2

internal fun b_2.setFlexibleVersionOverrideAction(
    version: Long?,
    dataStore: InAppUpdateDataStore,
) {
    // A null version removes the key, so the override is cleared rather than stored as null.
    version?.let { e(dataStore.flexibleVersionKey, it) } ?: d(dataStore.flexibleVersionKey)
}
