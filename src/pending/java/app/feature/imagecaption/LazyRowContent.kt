/*
 * Fills a lazy row with one item per entry in the section's categories, rendering each through
 * CategoryItem with the item and header callbacks, the whole section and the results state.
 */
package app.feature.imagecaption

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import search.model.CategorySection
import search.model.ContentItem
import search.model.SearchState.RecentSearchState.ResultsState

internal class LazyRowContent(
    private val state: CategorySection,
    private val itemContent: (ContentItem) -> Unit,
    private val headerContent: (ContentItem) -> Unit,
    private val itemLayout: ResultsState,
) : Function1<LazyListScope, Unit> {
    override fun invoke(lazyRow: LazyListScope) {
        // An empty categories list produces an empty row.
        lazyRow.items(this.state.categories) { category ->
            CategoryItem(
                category,
                this@LazyRowContent.itemContent,
                this@LazyRowContent.headerContent,
                this@LazyRowContent.state,
                this@LazyRowContent.itemLayout,
            )
        }
    }
}
