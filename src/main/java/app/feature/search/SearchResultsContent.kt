/*
 * Fills a LazyList with search result sections by being invoked with a LazyListScope. Categories,
 * series or standalone programs, and episodes are emitted in that order, and each section that is
 * present ends with a spacer item. Series are grouped into rows by windowedList with the series
 * column count and capped at six plugs until expandedState becomes true. The expand button sets
 * that flag. Episodes become one item each when toolbarContent is true, and otherwise become grid
 * rows.
 */
package app.feature.search

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import app.search2.SearchPlugDistribution
import app.util.windowedList
import search.model.ContentItem
import search.model.SearchState

/**
 * Every value is fixed at construction except expandedState, which the expand button writes.
 */
class SearchResultsContent(
    val section: SearchState.RecentSearchState.ResultsState,
    val contentPadding: PaddingValues,
    val onItemClick: (ContentItem) -> Unit,
    val onImpression: (ContentItem) -> Unit,
    val styles: SearchPlugDistribution,
    val toolbarContent: Boolean,
    val expandedState: MutableState<Boolean>,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        with(scope) {
            val categories = section.categories
            // A null section adds neither its items nor its spacer. The same applies to series and
            // episodes below.
            if (categories != null) {
                item {
                    SourceListItem(contentPadding, categories, onItemClick, onImpression)
                }
                item { SearchRowSpacer() }
            }

            val series = section.seriesOrStandalone
            if (series != null) {
                val seriesGrid = styles.seriesProgramCollection
                // Read once per invocation, so every row item in this pass uses the same cap.
                val expanded = expandedState.value
                // Only ever sets true. Nothing here collapses the list again.
                val onExpand = { expandedState.value = true }
                val columns = seriesGrid.visiblePlugs
                // Series are laid out in rows of `columns` plugs, limited to six plugs until expanded
                val rows = if (expanded) {
                    windowedList(columns, columns, series.plugs)
                } else {
                    // With ten series this keeps the first six, and with four it keeps all four.
                    windowedList(columns, columns, series.plugs.take(6))
                }
                items(rows.size) { index ->
                    SearchPlugRowItems(rows, contentPadding, columns, onItemClick, onImpression, index)
                }
                // Shown whenever the list is collapsed, even when there are six or fewer series
                // and expanding adds nothing.
                if (!expanded) {
                    item { ExpandButtonItem(toolbarContent, onExpand) }
                }
                item { SearchRowSpacer() }
            }

            val episodes = section.episodes
            if (episodes != null) {
                val episodesGrid = styles.episode

                item {
                    SourceTitleItem(episodes, contentPadding)
                }
                item { SearchRowSpacer() }

                val episodesCollection = episodes.episodes
                // toolbarContent also changes the expand button above. Here it swaps grid rows for
                // one list item per episode.
                if (toolbarContent) {
                    items(episodesCollection.size) { index ->
                        SourceItemsContent(episodesCollection, onItemClick, contentPadding, onImpression, index)
                    }
                } else {
                    // Unlike series, episodes have no six-plug cap, and every episode is laid out
                    // in rows.
                    val columns = episodesGrid.visiblePlugs
                    val rows = windowedList(columns, columns, episodesCollection)
                    items(rows.size) { index ->
                        WeightedRowItems(rows, contentPadding, columns, onItemClick, index)
                    }
                }
                item { SearchRowSpacer() }
            }
        }
    }
}
