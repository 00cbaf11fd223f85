/*
 * Fills a lazy list with one title item for the popular search state. It then adds one
 * PopularSearchRow per element of items, casting each element to a list of Plug and passing the
 * same index and callback.
 */
package app.epg.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import app.feature.search.PopularSearchRow
import app.feature.search.TitleItem
import search.model.Plug
import search.model.SearchState

class EpgEntriesBuilder(private val items: List<Any?>, private val source: SearchState.PopularSearchState, private val currentIndex: Int, private val extra: Function1<Any?, Unit>) : Function1<LazyListScope, Unit> {
    override fun invoke(scope: LazyListScope) {
        scope.item { TitleItem(source) }
        scope.items(items) { item -> PopularSearchRow(item as List<Plug>, currentIndex, extra) }
    }
}
