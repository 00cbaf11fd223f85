/*
 * Connects the search view model to the feature search screen. It collects the UI model and the
 * query as Compose state, so each emission recomposes. It hands the screen callbacks that route
 * text changes, focus, cancel, item clicks, recent-search deletion and impressions back to the
 * view model. Item clicks also navigate through the fragment.
 */
package app.search3

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import app.feature.search.SearchContent as FeatureSearchContent
import navigation.navigateTo
import search.model.ContentItem
import app.theme.DeviceType
import app.theme.LocalDeviceType
import app.theme.LocalNrkDimensions

@Composable
fun SearchContent(
  fragment: SearchFragment,
) {
  val searchViewModel = fragment.searchViewModel
  val uiState by searchViewModel.uiModel.collectAsState()
  val query by searchViewModel.searchQueryFlow.collectAsState()
  val isMobile = LocalDeviceType.current == DeviceType.MOBILE
  val margin = LocalNrkDimensions.current.defaultPageMargin
  // Keyed on the view model, so these function objects are rebuilt only when the view model
  // instance changes, not on every recomposition.
  val onSearch = remember(searchViewModel) { SearchReference(searchViewModel) }
  val onSearchStart = remember(searchViewModel) { SearchStartReference(searchViewModel) }
  val onFinishSearch = remember(searchViewModel) { CancelSearchReference(searchViewModel) }
  // Records the click in the view model before navigating to the item's navigation model.
  val onClickable = remember(fragment) { { item: ContentItem -> searchViewModel.handleItemClick(item); fragment.navigateTo(item.navigationModel) } }
  val onDeleteRecentEntry = remember(searchViewModel) { DeleteRecentSearchReference(searchViewModel) }
  val onLogImpression = remember(searchViewModel) { LogImpressionReference(searchViewModel) }
  FeatureSearchContent(
    uiModel = uiState,
    searchText = query,
    enabled = isMobile,
    horizontalPadding = margin,
    onTextChanged = onSearch,
    onFocus = { onSearchStart() },
    onSearchCancelClick = { onFinishSearch() },
    onSearchItemClick = onClickable,
    onRecentSearchDelete = { onDeleteRecentEntry(it) },
    onImpression = { onLogImpression(it) },
    modifier = Modifier.testTag("page-search"),
  )
}
