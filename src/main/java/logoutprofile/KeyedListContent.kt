/*
 * Fills a lazy list from the profiles. It first gives each profile a distinct key and reports any
 * repeated ids as a non-fatal error. It then adds one keyed item per profile and a single final
 * item built from onCallback.
 */
package logoutprofile

import android.graphics.RectF
import androidx.compose.foundation.lazy.LazyListScope
import kotlinx.collections.immutable.ImmutableList
import logoutprofile.LogoutProfileUiState.ConfirmLogoutProfile
import logging.reportNonFatal

class KeyedListContent(
    val profiles: ImmutableList<ConfirmLogoutProfile>,
    val itemContent: (ConfirmLogoutProfile, RectF) -> Unit,
    val onCallback: () -> Unit,
) : (LazyListScope) -> Unit {

    override fun invoke(scope: LazyListScope) {
        val count = profiles.size
        // Indices seen per key; repeated keys get a "-unique" suffix so the list keys stay distinct.
        val seenKeyCount = LinkedHashMap<String, MutableList<Int>>()
        val keys = ArrayList<String>(profiles.size)
        for (index in 0 until profiles.size) {
            val profileUiModel = profiles[index]
            var key = profileUiModel.id
            val existingIndices = seenKeyCount.getOrPut(key) { ArrayList() }
            // existingIndices.size counts the earlier profiles with this id, so ids a, a, a become
            // keys a, a-unique1, a-unique2.
            if (existingIndices.isNotEmpty()) {
                key = key + "-unique" + existingIndices.size
            }
            existingIndices.add(index)
            keys.add(key)
        }
        // Only ids seen more than once are reported, each with the profiles at its indices; when
        // every id is distinct, nothing is reported.
        val nonUniqueKeys = seenKeyCount.filterValues { v -> v.size > 1 }
        if (nonUniqueKeys.isNotEmpty()) {
            reportNonFatal(
                "Found key(s) that weren't unique!",
                "count=" + nonUniqueKeys.size + ", " + nonUniqueKeys.map { (name, indices) -> name + "=" + indices.map { profiles[it].toString() } },
                null,
            )
        }

        // The key list is built in profile order, so index i here gets the key derived for
        // profiles[i].
        scope.items(
            count = count,
            key = ProfileNameLookup(keys),
            itemContent = { index -> LogoutProfileItems(profiles, itemContent)(this, index) },
        )

        scope.item(content = { LogoutAllItemContent(onCallback)(this) })
    }
}
