/*
 * Emits one lazy list item per content section, keyed by a string derived from its sectionId. All
 * keys are computed before any item is emitted, because the lazy list needs unique keys. The first
 * use of an id keeps it unchanged, later repeats get a numbered suffix, and any repeat is reported
 * as a non-fatal. Each item is drawn by PageSectionItem, which gets the whole section list, the
 * callbacks passed through unchanged, and the item's index.
 */
package app.home.page

import logging.reportNonFatal
import app.home.page.PageSectionItem
import app.section.ContentSection
import app.plug.Navigable
import app.plug.SnowplowPlug
import app.section.Section.NormalSection.NormalPlug

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState

import java.util.ArrayList
import java.util.LinkedHashMap

import kotlinx.collections.immutable.ImmutableList

class PageSectionsList(
    val sections: ImmutableList<ContentSection>,
    val listState: LazyListState,
    val onPlugClick: (Navigable) -> Unit,
    val onImpression: (SnowplowPlug) -> Unit,
    val onShowMore: () -> Unit,
    val expandedSection: MutableState<Boolean>,
    val onSectionClick: Function1<ContentSection, Unit>,
    val animationsEnabled: Boolean,
    val onLongPress: (NormalPlug) -> Unit,
    val onRetry: () -> Unit,
    val onFavoriteChange: Function1<ContentSection, Unit>,
    val onSectionVisible: Function1<ContentSection, Unit>,
    val onLoadMore: () -> Unit,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        val size = sections.size
        // Maps each sectionId to the positions that use it, in first-seen order, so the report
        // lists ids in the order they first appear.
        val keyIndices = LinkedHashMap<String, MutableList<Int>>()
        val keys = ArrayList<String>(sections.size)
        // Lazy list keys must be unique, so repeated section keys get a suffix
        for (i in 0 until sections.size) {
            val section: ContentSection = sections[i]
            var key = section.sectionId
            val indices = keyIndices.getOrPut(key) { ArrayList() }
            if (indices.isNotEmpty()) {
                // The suffix counts earlier uses of the same id: ids a, a, a give keys a,
                // a-unique1 and a-unique2.
                key = key + "-unique" + indices.size
            }
            indices.add(i)
            keys.add(key)
        }
        val duplicates = keyIndices.filter { it.value.size > 1 }
        if (duplicates.isNotEmpty()) {
            val details = duplicates.map { (key, indices) ->
                key + "=" + indices.map { sections[it].toString() }
            }
            reportNonFatal("Found key(s) that weren't unique!", "count=" + duplicates.size + ", " + details, null)
        }
        // keys holds exactly one entry per section, so every index from 0 to size-1 has a key.
        scope.items(count = size, key = { index -> keys[index] }) { index ->
            PageSectionItem(
                sections,
                sections,
                listState,
                onPlugClick,
                onImpression,
                onShowMore,
                expandedSection,
                onSectionClick,
                animationsEnabled,
                onLongPress,
                onRetry,
                onFavoriteChange,
                onSectionVisible,
                onLoadMore,
            )(this, index)
        }
    }
}
