/*
 * Fills a lazy list with one row for each item in the model, giving every row a string key built
 * from the item's id, title and subtitle. Keys are made distinct before the list sees them. Any
 * base key that repeats is reported as an error, together with the items that share it. Rows are
 * drawn by ItemRowContent using the model and the click and focus callbacks.
 */
package app.series.unavailablecontent

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import epg.ui.ItemRowContent
import epg.ui.SimpleChannelEpgItemUiModel
import epg.ui.StringListGetter
import app.logger.Logger2
import app.util.reportError

internal class UnavailableListLambda(
    private val model: SimpleChannelEpgItemUiModel,
    private val onItemClick: Function2<*, *, *>,
    private val onItemFocus: Function2<*, *, *>,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        val items = model.items
        val count = items.size
        val indicesByKey = LinkedHashMap<String, MutableList<Int>>()
        val keys = ArrayList<String>(items.size)
        // Equal keys get a "-unique<n>" suffix so the lazy list never sees the same key twice
        for (index in 0 until items.size) {
            val item = items[index]
            // For example, three items with the same base key K get the keys K, K-unique1 and
            // K-unique2 in list order.
            var key = "${item.id} ${item.title} ${item.subtitle}"
            val indices = indicesByKey.getOrPut(key) { ArrayList() }
            if (indices.isNotEmpty()) {
                key = key + "-unique" + indices.size
            }
            indices.add(index)
            keys.add(key)
        }
        // Grouped by base key, so a key seen twice appears here once, with both of its indices.
        val duplicates = indicesByKey.filterValues { it.size > 1 }
        if (duplicates.isNotEmpty()) {
            val details = duplicates.map { (key, indices) -> key + "=" + indices.map { items[it].toString() } }
            reportError("Found key(s) that weren't unique!", "count=" + duplicates.size + ", " + details, null, Logger2)
        }
        @Suppress("UNCHECKED_CAST")
        scope.items(
            count,
            key = StringListGetter(keys),
            itemContent = composableLambdaInstance(2139799171, true, ItemRowContent(items, onItemClick, model, onItemFocus))
                as @Composable LazyItemScope.(Int) -> Unit
        )
    }
}
