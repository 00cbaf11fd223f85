/*
 * Hosts the search results in a LazyColumn. The outer content padding is split: its vertical part
 * pads the list itself, and its horizontal part goes to the item content. SearchResultsContent
 * returns a lambda on the list scope, which is invoked at once to add the items.
 */
package app.feature.search

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.LayoutDirection
import app.search2.localDeviceType
import search.model.SearchState
import search.model.ContentItem

@Composable
fun SearchResults(
    uiModel: SearchState.RecentSearchState.ResultsState,
    showAll: Boolean,
    contentPadding: PaddingValues,
    modifier: Modifier,
    onClick: (ContentItem) -> Unit,
    onImpression: (ContentItem) -> Unit
) {
    // Keyed by uiModel, so a new results state starts again at false, while the value is saved
    // across recreation for the same state.
    val impressionLogged = rememberSaveable(uiModel) { mutableStateOf(false) }
    // The start padding is applied on both sides
    val horizontalPadding = remember(contentPadding) {
        // With start 16dp and end 8dp this yields 16dp on each side.
        PaddingValues(
            start = contentPadding.calculateStartPadding(LayoutDirection.Ltr),
            end = contentPadding.calculateStartPadding(LayoutDirection.Ltr)
        )
    }
    val gridSpec = localDeviceType.current
    val verticalPadding = remember(contentPadding) {
        PaddingValues(
            top = contentPadding.calculateTopPadding(),
            bottom = contentPadding.calculateBottomPadding()
        )
    }
    LazyColumn(
        modifier = modifier.testTag("searchResult"),
        contentPadding = verticalPadding,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        SearchResultsContent(uiModel, horizontalPadding, onClick, onImpression, gridSpec, showAll, impressionLogged)(this)
    }
}
