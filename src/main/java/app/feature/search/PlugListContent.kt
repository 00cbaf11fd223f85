/*
 * Fills a lazy list with a heading, an 8 dp spacer and then one row per recent plug. Before adding
 * rows, it derives a key for each plug from its contentId, makes repeated ids distinct and reports
 * them as a non-fatal error. It then hands those keys to the list through a lookup by index. Every
 * header and row gets the same padding and callbacks.
 */
package app.feature.search

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.collections.immutable.ImmutableList
import logging.reportNonFatal
import search.model.RecentSearchPlug
import search.model.TitledItem

/**
 * LazyColumn content for the recent plugs: a heading, then one row per plug.
 */
internal class PlugListContent(
    private val onPlugClick: (TitledItem) -> Unit,
    private val plugs: ImmutableList<RecentSearchPlug>,
    private val contentPadding: PaddingValues,
    private val onDelete: (RecentSearchPlug) -> Unit,
) : Function1<LazyListScope, Unit> {

    override fun invoke(scope: LazyListScope) {
        scope.item {
            PlugHeaderItem(padding = contentPadding)
        }
        scope.item {
            Spacer(modifier = Modifier.height(8.dp))
        }
        // LazyColumn keys must be unique: repeated ids get a "-unique<n>" suffix and are reported.
        val indicesByKey = LinkedHashMap<String, MutableList<Int>>()
        // Filled in plug order, so keys[i] always belongs to plugs[i].
        val keys = ArrayList<String>(plugs.size)
        for (index in 0 until plugs.size) {
            val plug = plugs[index]
            // Example: contentIds a, b, a give keys a, b, a-unique1; a third a becomes a-unique2,
            // because the suffix is the count of earlier occurrences.
            var key = plug.contentId.toString()
            val indices = indicesByKey.getOrPut(key) { ArrayList() }
            if (indices.isNotEmpty()) {
                key = key + "-unique" + indices.size
            }
            indices.add(index)
            keys.add(key)
        }
        // Keeps only the ids that occurred more than once; each is reported with the plugs that
        // share it.
        val duplicateKeys = indicesByKey.filterValues { it.size > 1 }
        if (duplicateKeys.isNotEmpty()) {
            val details = duplicateKeys.map { (key, indices) ->
                key + "=" + indices.map { plugs[it].toString() }
            }
            reportNonFatal("Found key(s) that weren't unique!", "count=" + duplicateKeys.size + ", " + details, null)
        }
        // The key lookup reads the precomputed list instead of recomputing keys per index.
        scope.items(
            count = plugs.size,
            key = PlugKeyLookup(keys),
        ) { index ->
            PlugItemContent(
                plugs = plugs,
                index = index,
                onPlugClick = onPlugClick,
                padding = contentPadding,
                onDelete = onDelete,
            )
        }
    }
}
