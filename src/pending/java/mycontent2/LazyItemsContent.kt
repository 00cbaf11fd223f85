/*
 * Builds the lazy column's content in order: a spacer item first, then one item per entry, keyed
 * by a key list made unique in a single pass. The pass keeps a LinkedHashMap from each original
 * key to the indices that used it and appends an "-unique" suffix counted from earlier uses. Keys
 * shared by several items are then reported once, listing the items' toString values, and the
 * report happens before the items are added. Rendering of each item, together with the list state
 * and all callbacks, is passed on unchanged to ContentItemRenderer.
 */
package mycontent2

import app.collections3.ImmutableList
import app.layout.NonFatalLogger
import composition.ComposableLambdaHolder
import lazylist.LazyColumnScope
import lazylist.ListScrollState
import lazylist.NullContentType
import logging.Logger2

/**
 * Fills a lazy column with a leading spacer item followed by one entry per [MyContentItem].
 *
 * Item keys are made unique before they are handed to the list, and keys that occurred
 * more than once are reported.
 */
class LazyItemsContent constructor(val items: ImmutableList<MyContentItem>, val spacing: Float, val listState: ListScrollState, val headerContent: Function1<Any?, Unit>, val footerContent: Function1<Any?, Unit>, val placeholderContent: Function0<Unit>, val emptyContent: Function0<Unit>, val loadingContent: Function0<Unit>, val retryAction: Function0<Unit>, val refreshAction: Function0<Unit>) : Function1<LazyColumnScope, Unit> {
    override fun invoke(listScope: LazyColumnScope): Unit {
        listScope.item(ComposableLambdaHolder(-893520159, SpacerItem(spacing), true))
        val itemCount = items.size
        val itemCount2 = items.size
        // Insertion order keeps the duplicate report in the order each key was first seen.
        val uniqueKeyCount = LinkedHashMap<String, MutableList<Int>>()
        val itemKey = ArrayList<String>(itemCount2)
        var i = 0
        while (i < itemCount2) {
            val item = items[i]
            var key = item.key
            var itemIndices = uniqueKeyCount.get(key)
            if (itemIndices == null) {
                itemIndices = ArrayList()
                uniqueKeyCount.put(key, itemIndices)
            }
            // A repeated key gets a suffix so that every list entry still has a unique key
            if (itemIndices.isNotEmpty()) {
                // For example, the keys a, a, a become a, a-unique1 and a-unique2, while the map
                // records indices [0, 1, 2] under a.
                key = key + "-unique" + itemIndices.size
            }
            itemIndices.add(i)
            itemKey.add(key)
            i++
        }
        val duplicateEntries = LinkedHashMap<String, MutableList<Int>>()
        for (indexValue in uniqueKeyCount.entries) {
            // Only keys used by more than one item are kept, and the suffixed keys never appear
            // here.
            if (indexValue.value.size > 1) {
                duplicateEntries.put(indexValue.key, indexValue.value)
            }
        }
        if (duplicateEntries.isNotEmpty()) {
            val duplicateKeys = ArrayList<String>(duplicateEntries.size)
            for (keyValueEntry in duplicateEntries.entries) {
                val key = keyValueEntry.key
                val indices = keyValueEntry.value
                // Each entry reads like key=[item0, item2], built from the items' toString output.
                duplicateKeys.add(key + "=" + indices.map { idx -> items[idx].toString() })
            }
            // The report is non-fatal, so the list still renders with the suffixed keys.
            NonFatalLogger.reportNonFatal("Found key(s) that weren't unique!", "count=${duplicateEntries.size}, $duplicateKeys", null, Logger2)
        }
        val itemRenderer = ContentItemRenderer(items, listState, headerContent, footerContent, placeholderContent, emptyContent, loadingContent, retryAction, refreshAction)
        // itemCount equals the size of itemKey, so entry i of the list lines up with itemKey[i].
        listScope.items(itemCount, ListItemTitle(itemKey), NullContentType, ComposableLambdaHolder(2139799171, itemRenderer, true))
    }
}
