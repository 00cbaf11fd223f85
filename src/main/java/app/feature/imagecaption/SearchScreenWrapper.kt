/*
 * Renders the search page as a vertically scrolling column: an animated search field on top, then
 * a body chosen by the type of uiState. The scroll position feeds a derived at-top flag that
 * expands or collapses the tab menu, and the back key, while the menu overlay is not dismissed,
 * scrolls to the top and requests menu focus. Two local flags, isSearching and hasContent, are set
 * by the state branches during composition and control the field's visibility and what it is told
 * about existing content. The same FocusRequester is shared between the field and the result
 * lists.
 */
package app.feature.imagecaption

import app.theme.LocalNrkDimensions
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import tv.tabmenu.TabMenuState
import app.ui.compose.InitialFocusContainer
import kotlinx.coroutines.launch
import org.koin.compose.koinInject
import app.search2.localDeviceType
import search.model.ContentItem
import search.model.SearchState
import search.model.SearchState.PopularSearchState
import search.model.SearchState.RecentSearchState
import no.renrolor.tv.core.ui.compose.focus.modifiers.focusContentIndex

internal class SearchScreenWrapper(
    private val modifier: Modifier,
    private val uiState: SearchState,
    private val onItemSelected: (ContentItem) -> Unit,
    private val onEvent: (ContentItem) -> Unit,
    private val onRetry: () -> Unit,
    private val onClose: () -> Unit,
    private val query: String,
    private val onQueryChange: (String) -> Unit,
) {
    @Composable
    operator fun invoke() {
        InitialFocusContainer(Pair(0, 1)) {
            val viewModel = koinInject<TabMenuState>()
            val overlayDismissed = viewModel.overlayDismissedState.collectAsStateWithLifecycle()
            val scrollState = rememberScrollState()

            @Suppress("UNCHECKED_CAST")
            val isAtTop = remember { derivedStateOf(PlayerSupplier(0, scrollState)) as State<Boolean> }
            val isSearching = remember { mutableStateOf(true) }
            // Reading the value here subscribes this composition to flips and gives LaunchedEffect
            // its key.
            val isAtTopValue = isAtTop.value
            // Restarts on each flip: scrolling from 0 to 120 collapses the menu, and returning to
            // 0 expands it again.
            LaunchedEffect(isAtTopValue) {
                viewModel.setMenuExpanded(isAtTop.value)
            }
            val coroutineScope = rememberCoroutineScope()
            // Back is only intercepted while the overlay has not been dismissed; otherwise it
            // falls through to other handlers.
            BackHandler(enabled = !overlayDismissed.value) {
                coroutineScope.launch {
                    // Runs in a composition-bound scope, so the scroll animation is cancelled if
                    // this content leaves composition.
                    SearchPageFocusCoroutine(scrollState, viewModel, isAtTop).invoke()
                }
            }
            val focusRequester = remember { FocusRequester() }
            val hasContent = remember { mutableStateOf(false) }
            // Padding is applied after verticalScroll, so the top-bar gap is part of the scrolled
            // content and scrolls away with it.
            Column(
                modifier =
                    this.modifier
                        .fillMaxSize()
                        .verticalScroll(scrollState)
                        .padding(top = LocalNrkDimensions.current.topBarHeight),
                verticalArrangement = Arrangement.spacedBy(LocalNrkDimensions.current.frontPage.gridVerticalSpacing),
            ) {
                AnimatedVisibility(visible = isSearching.value) {
                    SearchField(
                        this@SearchScreenWrapper.query,
                        this@SearchScreenWrapper.onQueryChange,
                        hasContent.value,
                        focusRequester,
                        Modifier.focusContentIndex(Pair(0, 0)),
                    )
                }
                // The device type is passed to both result layouts as their configuration.
                val resultsConfig = localDeviceType.current
                // Each branch sets both flags during composition; with isSearching starting true,
                // only the error state hides the input field. Start, recent and popular states show
                // the input field, leave hasContent as it was and show no body.
                when (val uiState = this@SearchScreenWrapper.uiState) {
                    is RecentSearchState.ResultsState -> {
                        isSearching.value = true
                        hasContent.value = true
                        // Result lists receive the same focusRequester as the search field.
                        SectionedResults(
                            uiState,
                            focusRequester,
                            this@SearchScreenWrapper.onItemSelected,
                            resultsConfig,
                            this@SearchScreenWrapper.onEvent,
                        )
                    }

                    is search.model.SearchResults -> {
                        isSearching.value = true
                        hasContent.value = true
                        SearchResults(
                            uiState,
                            resultsConfig,
                            focusRequester,
                            this@SearchScreenWrapper.onItemSelected,
                        )
                    }

                    is SearchState.EmptyState -> {
                        isSearching.value = true
                        // Unlike NoResultsState, this clears hasContent but draws no body at all.
                        hasContent.value = false
                    }

                    is RecentSearchState.ErrorState -> {
                        isSearching.value = false
                        hasContent.value = true
                        // Close and retry callbacks go straight to the error view; the search
                        // field stays hidden until a later state sets isSearching again.
                        SearchError(this@SearchScreenWrapper.onClose, this@SearchScreenWrapper.onRetry)
                    }

                    is RecentSearchState.NoResultsState -> {
                        isSearching.value = true
                        hasContent.value = false
                        EmptyState()
                    }

                    is RecentSearchState.StartState,
                    is RecentSearchState.RecentSearches,
                    is PopularSearchState,
                    -> {
                        isSearching.value = true
                    }
                }
            }
        }
    }
}
