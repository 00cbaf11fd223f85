/*
 * Fills a lazy row with the profiles from the row's first item list, giving each item a key built
 * from its model id. Keys are derived before any item is emitted, and repeated ids are logged once
 * per call. The key list, shared modifier and click handler are then handed to lambdas that supply
 * each item's key and content by index.
 */
package app.onboarding.ui

import androidx.compose.foundation.layout.g_2
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import app.layout.ModifierLocalSupport
import feature.login.profile.Profile
import kotlinx.collections.immutable.ImmutableList
import timber.log.Timber

class LazyRowContent(
    private val horizontalPadding: Dp,
    private val itemSize: Dp,
    private val row: ProfileItem,
    private val onItemClick: (Any?) -> Any?,
    private val itemsEnabled: Boolean
) : Function1<LazyListScope, Unit> {
    override fun invoke(lazy: LazyListScope) {
        val scale = g_2.s(g_2.p(Modifier.padding(horizontal = horizontalPadding), itemSize))
        // Only the first list is shown, and every element must be a Profile or the cast below
        // throws.
        val profiles = row.itemLists.get(0) as ImmutableList<*>
        val size = profiles.size

        // Repeated keys get a "-unique<n>" suffix so every item key stays distinct.
        val seen = LinkedHashMap<String, MutableList<Int>>()
        val keys = ArrayList<String>(profiles.size)
        for (i in 0 until profiles.size) {
            val profileLegacy = profiles.get(i) as Profile
            val base = profileLegacy.model().id()
            var dup = seen.get(base)
            if (dup == null) {
                dup = ArrayList()
                seen.put(base, dup)
            }
            // For example, ids a, b, a, a give keys a, b, a-unique1 and a-unique2, because
            // dup.size counts the earlier sightings.
            val keyStr = if (!dup.isEmpty()) "${base}-unique${dup.size}" else base
            dup.add(i)
            keys.add(keyStr)
        }

        // Only ids seen more than once are kept for the warning.
        val duplicates = LinkedHashMap<String, MutableList<Int>>()
        for ((key, indices) in seen) {
            if (indices.size > 1) {
                duplicates.put(key, indices)
            }
        }
        if (!duplicates.isEmpty()) {
            val msg = ArrayList<String>(duplicates.size)
            for ((key, indices) in duplicates) {
                val items = indices.map { idx -> profiles.get(idx).toString() }
                msg.add("${key}=${items}")
            }
            // The warning lists each repeated id with the string form of its items, and the row
            // still renders.
            ModifierLocalSupport.logWarning("Found key(s) that weren't unique!", "count=${duplicates.size}, $msg", null, Timber.Forest)
        }

        val key = uniqueKeyLambda(keys)
        val itemContent = itemContentLambda(profiles, scale, onItemClick, itemsEnabled)
        lazy.items(
            count = size,
            key = key,
            itemContent = itemContent
        )
    }
}
