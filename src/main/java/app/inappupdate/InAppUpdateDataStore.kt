package app.inappupdate

import Kb.p
import V1.i_2
import Y1.e_2
import Y1.h_2

internal class InAppUpdateDataStore(private val dataStore: i_2<e_2>) {
    /**
     * The key names are persisted, so renaming them makes stored overrides unreadable.
     */
    val flexibleVersionKey =
        h_2.b("flexible_version_override")
    val immediateVersionKey =
        h_2.b("immediate_version_override")

    /**
     * Reads one snapshot and returns null when no preferences exist or the key is unset.
     */
    suspend fun getFlexibleVersionOverride(): Long? = dataStore.j().p()?.b(flexibleVersionKey)

    suspend fun getImmediateVersionOverride(): Long? = dataStore.j().p()?.b(immediateVersionKey)
}
