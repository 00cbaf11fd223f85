package app.feature.search

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import app.search2.SearchPlugDistribution
import app.util.windowedList
import search.model.SearchState

/**
 * Acts as a LazyListScope builder: each present section adds its items in order categories,
 * series, episodes, each followed by a spacer.
 */
class SearchResultsContent(
    val section: SearchState.RecentSearchState.ResultsState,
    val contentPadding: PaddingValues,
    val onItemClick: (String) -> Unit,
    val onImpression: (String?) -> Unit,
    val styles: SearchPlugDistribution,
    val toolbarContent: Boolean,
    val expandedState: MutableState<Boolean>,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        with(scope) {
            val categories = section.categories
            if (categories != null) {
                item {
                    SearchSourceListItem(contentPadding, categories, onItemClick, onImpression)
                }
                item { SearchRowSpacer() }
            }

            val series = section.seriesOrStandalone
            if (series != null) {
                val seriesGrid = styles.series
                val expanded = expandedState.value
                val onExpand = { expandedState.value = true }
                val columns = seriesGrid.columns
                // Series are laid out in rows of `columns` plugs, limited to six plugs until expanded
                val rows = if (expanded) {
                    windowedList(columns, columns, series.plugs)
                } else {
                    windowedList(columns, columns, series.plugs.take(6))
                }
                items(rows.size) { index ->
                    SearchSeriesRowItem(rows[index], contentPadding, columns, onItemClick, onImpression)
                }
                // The expand button shows only while collapsed, even when six or fewer plugs
                // exist; expanding writes the shared state, which recomposes the list.
                if (!expanded) {
                    item { SearchExpandButtonItem(toolbarContent, onExpand) }
                }
                item { SearchRowSpacer() }
            }

            val episodes = section.episodes
            if (episodes != null) {
                val episodesGrid = styles.episodes

                item {
                    SearchSourceTitleItem(episodes, contentPadding)
                }
                item { SearchRowSpacer() }

                val episodesCollection = episodes.episodes
                // Toolbar content lists every episode as a single item; otherwise episodes are
                // grouped into rows of the grid's column count.
                if (toolbarContent) {
                    items(episodesCollection.size) { index ->
                        SearchSourceItemsContent(episodesCollection[index], onItemClick, contentPadding, onImpression)
                    }
                } else {
                    val columns = episodesGrid.columns
                    val rows = windowedList(columns, columns, episodesCollection)
                    items(rows.size) { index ->
                        SearchWeightedRowItems(rows[index], contentPadding, columns, onItemClick)
                    }
                }
                item { SearchRowSpacer() }
            }
        }
    }
}
