/*
 * Lays out the popular search plugs as a vertical lazy list of rows, one row per chunk of the plug
 * list. The chunk size is the column count from the current grid spec. Each chunk is drawn by
 * PopularSearchRow.
 */
package app.feature.search

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import app.search2.localDeviceType
import search.model.Plug
import search.model.SearchState

@Composable
fun PopularSearch(
    popularSearchSection: SearchState.PopularSearchState,
    contentPadding: PaddingValues,
    onSearchResultClick: (Plug.ResultPlug) -> Unit,
    modifier: Modifier = Modifier
) {
    // Column count comes from the provided grid spec; changing it re-chunks because it is a
    // remember key alongside the plug list.
    val columns = localDeviceType.current.popular.visiblePlugs
    val plugDistributionChunks = remember(popularSearchSection.plugs, columns) {
        // With 7 plugs and 3 columns this gives rows of 3, 3 and 1. chunked needs a positive size,
        // so columns must be at least 1.
        popularSearchSection.plugs.chunked(columns)
    }
    LazyColumn(
        modifier = modifier.testTag("popularSearch"),
        contentPadding = contentPadding
    ) {
        items(plugDistributionChunks.size) { index ->
            PopularSearchRow(plugDistributionChunks[index], columns, onSearchResultClick)
        }
    }
}
