/*
 * Renders the search screen as a search input field above a content area, both chosen from the
 * sealed SearchState. The state is matched three separate times: to set the field's state flag, to
 * pick a title that becomes the content column's accessibility description, and to pick which body
 * composable is drawn. A tap anywhere in the column clears keyboard focus. Item clicks in recent
 * searches and in results also clear focus, then call onSearchItemClick. The other callbacks go to
 * the child composables unchanged.
 */
package app.feature.search

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import app.R
import app.search2.SearchInputField
import app.theme.LocalNrkDimensions
import androidx.compose.ui.res.stringResource
import search.model.ContentItem
import search.model.RecentSearchPlug
import search.model.SearchResults
import search.model.SearchState

@Composable
fun SearchContent(
    uiModel: SearchState,
    searchText: String,
    enabled: Boolean,
    horizontalPadding: Dp,
    onTextChanged: (String) -> Unit,
    onFocus: () -> Unit,
    onSearchCancelClick: () -> Unit,
    onSearchItemClick: (item: ContentItem) -> Unit,
    onRecentSearchDelete: (RecentSearchPlug) -> Unit,
    onImpression: (ContentItem) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Read once per composition and captured by the tap handler and by both item-click wrappers
    // below.
    val focusManager = LocalFocusManager.current
    Column(
        // Tapping anywhere in the content clears focus from the search field
        modifier = modifier.pointerInput(Unit) {
            // Keyed on Unit, so the tap detector starts once and keeps running across
            // recompositions instead of restarting when parameters change.
            detectTapGestures(onTap = { focusManager.clearFocus() })
        },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Every RecentSearchState subtype gives true, while popular, empty and results states give
        // false. Because this `when` is used as a value, a new SearchState subtype won't compile
        // until it is classified here and in the title `when` below.
        val showState = when (uiModel) {
            is SearchState.PopularSearchState -> false
            is SearchState.RecentSearchState -> true
            is SearchState.EmptyState, is SearchResults -> false
        }

        // Positional arguments are the state flag, the current text and the horizontally padded
        // modifier.
        SearchInputField(
            showState,
            searchText,
            Modifier.padding(horizontal = horizontalPadding),
            onTextChanged = onTextChanged,
            onFocus = onFocus,
            onSearchCancelClick = onSearchCancelClick,
        )

        Spacer(modifier = Modifier.height(LocalNrkDimensions.current.frontPage.gridVerticalSpacing))
        // Used only as the content column's semantics description, not drawn as visible text.
        // Shimmer, start, empty and SearchResults states get an empty string.
        val title = when (uiModel) {
            is SearchState.PopularSearchState.PopularResults -> stringResource(R.string.search_popular_no_results_title)
            is SearchState.RecentSearchState.RecentSearches -> stringResource(R.string.recent_searches_title)
            is SearchState.RecentSearchState.NoResultsState -> stringResource(R.string.no_results_title)
            is SearchState.RecentSearchState.ResultsState -> stringResource(R.string.search_results_title)
            is SearchState.RecentSearchState.ErrorState -> stringResource(R.string.erorr_scren_title)
            is SearchState.PopularSearchState.PopularShimmer,
            is SearchResults,
            is SearchState.RecentSearchState.StartState,
            is SearchState.EmptyState -> ""
        }
        // Shared by every body below. The sides match the input field's padding, and the bottom
        // inset equals the bottom bar height so the end of the content can sit clear of that bar.
        val contentPadding = PaddingValues(
            start = horizontalPadding,
            top = LocalNrkDimensions.current.gridSpacing,
            end = horizontalPadding,
            bottom = LocalNrkDimensions.current.bottomBarHeight,
        )
        Column(
            modifier = Modifier.semantics { contentDescription = title },
        ) {
            // Both popular states, results and shimmer, go to PopularSearch. Only the
            // recent-searches list gets weight(1f), so it fills the column's remaining height.
            when (uiModel) {
                is SearchState.PopularSearchState -> PopularSearch(
                    uiModel,
                    contentPadding,
                    onSearchItemClick,
                    Modifier,
                )

                is SearchState.RecentSearchState.RecentSearches -> {
                    PlugList(
                        uiModel.recentSearches,
                        {
                            // Focus is cleared before the click is forwarded, so the input field
                            // is no longer focused when the item is handled.
                            focusManager.clearFocus()
                            onSearchItemClick(it)
                        },
                        onRecentSearchDelete,
                        contentPadding,
                        Modifier.weight(1f),
                    )
                }

                is SearchState.RecentSearchState.NoResultsState -> SearchNoResultsView()

                is SearchState.RecentSearchState.ResultsState -> {
                    // This SearchResults is a composable call, not the search.model.SearchResults
                    // type matched in the branches of this `when`.
                    SearchResults(
                        uiModel,
                        enabled,
                        contentPadding,
                        Modifier,
                        {
                            focusManager.clearFocus()
                            onSearchItemClick(it)
                        },
                        onImpression,
                    )
                }

                is SearchState.RecentSearchState.ErrorState -> SearchError()

                is SearchResults,
                SearchState.EmptyState,
                SearchState.RecentSearchState.StartState -> {}
            }
        }
    }
}
