/*
 * Fills a LazyRow with recommendations, giving each item a key derived from its id. Items come
 * from the UI model, or from an empty list when the model is null. Ids that repeat get suffixed
 * keys, because the lazy list requires unique keys. Each repeated id is reported as a non-fatal
 * with the text of the items that share it.
 */
package app.callbacks

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.unit.Dp
import logging.reportNonFatal
import app.program.RecommendationsUIModel
import app.screen.actions.ScreenAction
import kotlinx.collections.immutable.persistentListOf

/**
 * List content lambda for recommendations LazyRow.
 */
class RecommendationListContent(
    private val uiModel: RecommendationsUIModel?,
    private val itemWidth: Dp,
    private val onAction: (ScreenAction) -> Unit,
) : (LazyListScope) -> Unit {
    override fun invoke(lazyListScope: LazyListScope) {
        val items = uiModel?.recommendations ?: persistentListOf()

        val totalItems = items.size
        val keyOccurrences = LinkedHashMap<String, MutableList<Int>>()

        // Repeated keys get a suffix so that every item key stays unique
        val keys = items.mapIndexed { index, recommendation ->
            val key = recommendation.id
            // Records every index at which an id appears, keeping first-seen order.
            val occurrences = keyOccurrences.getOrPut(key) { mutableListOf() }
            // The first occurrence keeps the bare id and later ones append their count. For
            // example, ids a, a, a give the keys a, a-unique1, a-unique2.
            val finalKey = if (occurrences.isEmpty()) key else "$key-unique${occurrences.size}"
            occurrences.add(index)
            finalKey
        }

        // Log potential duplicate keys for debugging
        val duplicates = keyOccurrences.filter { it.value.size > 1 }
        if (duplicates.isNotEmpty()) {
            // Each detail pairs an id with the toString of every item that shares it.
            val duplicateDetails = duplicates.map { (key, indices) ->
                "$key=${indices.map { items[it].toString() }}"
            }
            // The count is the number of distinct repeated ids, not the number of extra items.
            reportNonFatal("Found key(s) that weren't unique!", "count=${duplicates.size}, $duplicateDetails", null)
        }

        // Keys are read by index from the precomputed list, which was built from the same items in
        // the same order.
        lazyListScope.items(
            count = totalItems,
            key = { index -> keys[index] },
        ) { index ->
            RecommendationItemContent(items, itemWidth, onAction, index)
        }
    }
}
