/*
 * Builds the TV search screen in Compose. SearchScreen gets a Koin view model tied to the
 * navigation model, collects its UI state and query text with lifecycle awareness, and passes them
 * with callbacks into SearchContent, which hands everything to SearchScreenWrapper inside a
 * searchPlugDistribution block. SearchResults draws popular and recent rows, and SectionedResults
 * draws category, series and episode sections. Both build their rows through ResultGroup, which
 * puts a title over a DistributedRow and tracks whether the row holds focus. One FocusRequester is
 * passed down and attached only to sections whose index marks them as first, while SearchError and
 * EmptyState are standalone full-width states.
 */
package app.feature.imagecaption

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.tv.material3.Icon
import androidx.tv.material3.Text
import app.theme.ColorSchemeLocal
import app.theme.LocalNrkDimensions
import app.theme.LocalShapes
import app.theme.TypographyStyles
import androidx.compose.ui.res.stringResource
import app.ui.R
import search.model.ContentItem
import search.model.Plug
import search.model.SearchState.PopularSearchState
import search.model.SearchState.RecentSearchState.ResultsState
import app.search2.SearchPlugDistribution
import app.feature.category.CategoryButton
import app.feature.search.SearchPlug
import app.feature.search.SearchPlugPlaceholder
import ui.model.PageSpacing
import app.ui.compose.DistributedRow
import app.compose3.PrimarySelrilixButton
import app.compose3.LottieAnimation
import modifiers.conditional
import no.renrolor.tv.core.ui.compose.modifiers.shimmerPulse
import no.renrolor.tv.core.ui.compose.focus.modifiers.focusContentIndex
import no.renrolor.tv.core.ui.compose.focus.modifiers.focusContentRestorer
import androidx.compose.ui.platform.testTag
import androidx.lifecycle.compose.LifecycleResumeEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.analytics.tracking.PlayerSource
import app.analytics.tracking.TrackScreenEffect
import app.navigation.tv.MainScreenNavigate
import app.search.SearchViewModelTv
import app.search2.searchPlugDistribution
import no.renrolor.tv.core.common.navigation.model.SearchNavigationModel
import no.renrolor.tv.core.ui.compose.modifiers.selrilixBackground
import no.renrolor.tv.core.common.navigation.model.PageNavigationModel
import search.model.SearchState
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * Error state with a heading, body text and two buttons that call the given callbacks directly.
 * The outer Box lets the animation be positioned independently of the text column.
 */
@Composable
fun SearchError(navigateToFrontpage: () -> Unit, retrySearch: () -> Unit) {
    Box(
        modifier = Modifier.fillMaxSize()
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(LocalNrkDimensions.current.nrkMedium),
            modifier = Modifier.padding(
                horizontal = LocalNrkDimensions.current.defaultPageMargin,
                vertical = LocalNrkDimensions.current.defaultPageMargin
            )
        ) {
            Text(
                text = stringResource(R.string.search_error_heading),
                style = TypographyStyles.cache.current.caption1
            )
            Text(
                stringResource(R.string.search_error_text),
                style = TypographyStyles.cache.current.headline,
            )
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                PrimarySelrilixButton(onClick = { navigateToFrontpage() }) {
                    Text(text = stringResource(R.string.search_error_frontpage))
                }
                PrimarySelrilixButton(onClick = { retrySearch() }) {
                    Text(text = stringResource(R.string.search_error_retry))
                }
            }
        }
        // Declared after the Column, so the Box draws it on top of the text where the two overlap.
        // It is a fixed 375dp square pinned to the bottom-end corner and plays once (iterations =
        // 1) before stopping.
        LottieAnimation(
            R.raw.error_animation,
            modifier = Modifier
                .align(Alignment.BottomEnd)
                .width(375.dp)
                .height(375.dp),
            iterations = 1
        )
    }
}

@Composable
fun EmptyState() {
    // SpaceBetween across the full width pushes the text column to the start edge and the 360dp
    // icon to the end edge.
    Row(
        horizontalArrangement = Arrangement.SpaceBetween,
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                horizontal = LocalNrkDimensions.current.defaultPageMargin,
                vertical = LocalNrkDimensions.current.nrkExtraSmall
            )
    ) {
        Column {
            Text(text = stringResource(R.string.search_no_results_title), style = TypographyStyles.cache.current.caption1)
            Text(text = stringResource(R.string.search_no_results_body), style = TypographyStyles.cache.current.headline)
        }
        Icon(
            painter = painterResource(R.drawable.search_no_result),
            contentDescription = "",
            modifier = Modifier
                .width(360.dp)
                .height(360.dp),
            tint = ColorSchemeLocal.LocalColors.current.light
        )
    }
}

/**
 * Popular searches take row index 1 whenever they exist, and recent searches follow. The row index
 * and the firstSectionFocusRequester attachment both depend on whether the popular row is present.
 */
@Composable
fun SearchResults(
    uiModel: search.model.SearchResults,
    searchPlugDistribution: SearchPlugDistribution,
    firstSectionFocusRequester: FocusRequester,
    onSearchItemClick: (ContentItem) -> Unit
) {
    // The popular row is drawn only when popularSearch is non-null, and then it always gets the
    // focus requester and rowIndex 1. A PopularShimmer state sets isCollection, which makes
    // ResultGroup pulse the title while content loads.
    uiModel.popularSearch?.let { popularSearch ->
        ResultGroup(
            title = popularSearch.title,
            isCollection = popularSearch is PopularSearchState.PopularShimmer,
            count = 1,
            maxCount = popularSearch.plugs.size,
            filter = searchPlugDistribution.popular,
            modifier = Modifier.focusRequester(firstSectionFocusRequester)
        ) { index, _ ->
            when (val resultPlug = popularSearch.plugs[index]) {
                is Plug.ResultPlug -> {
                    // Real results render without label or description, and a click reports the
                    // plug itself as the ContentItem.
                    SearchPlug(
                        resultPlug.title,
                        resultPlug.images,
                        showLabel = false,
                        description = null,
                        onClick = { onSearchItemClick(resultPlug) }
                    )
                }

                is Plug.ShimmerPlug -> {
                    // Shimmer entries stand in for results that are still loading, so the row
                    // keeps its width during loading.
                    SearchPlugPlaceholder()
                }
            }
        }
    }

    // Recent searches become the first row when there is no popular search row
    val recentRowIndex = if (uiModel.popularSearch == null) 1 else 2
    val recentSearches = uiModel.recentSearch.recentSearches
    // An empty recent list draws neither the row nor the trailing spacer.
    if (recentSearches.isNotEmpty()) {
        // Example: with popularSearch null, recentRowIndex is 1, so this row gets rowIndex 1 and
        // the focus requester. With a popular row, it gets 2 and no requester. It reuses the
        // popular distribution for its layout.
        ResultGroup(
            title = stringResource(R.string.recent_search),
            isCollection = false,
            count = recentRowIndex,
            maxCount = recentSearches.size,
            filter = searchPlugDistribution.popular,
            modifier = Modifier.conditional(recentRowIndex == 1) {
                Modifier.focusRequester(firstSectionFocusRequester)
            }
        ) { index, _ ->
            val recentSearch = recentSearches[index]
            SearchPlug(
                recentSearch.title,
                recentSearch.images,
                showLabel = false,
                description = null,
                onClick = { onSearchItemClick(recentSearch) }
            )
        }

        Spacer(modifier = Modifier.height(LocalNrkDimensions.current.gridSpacing))
    }
}

/**
 * Wraps DistributedRow with an optional title. Count becomes the row's rowIndex and maxCount its
 * itemCount, and content is called per index with the row's current focus flag.
 */
@Composable
fun ResultGroup(
    title: String?,
    isCollection: Boolean,
    count: Int,
    maxCount: Int,
    filter: PageSpacing,
    modifier: Modifier = Modifier,
    content: @Composable (index: Int, rowHasFocus: Boolean) -> Unit
) {
    // Kept with remember (no keys) so it survives recomposition. It starts false and is updated
    // only by the row's onFocusChanged.
    val isFocused = remember { mutableStateOf(false) }

    Column(
        modifier = modifier
    ) {
        val horizontalMargin = LocalNrkDimensions.current.defaultPageMargin
        // A null or empty title skips both the text and its spacer, so the row starts at the top
        // of the column.
        if (!title.isNullOrEmpty()) {
            val shape = LocalShapes.current.medium
            Text(
                text = title,
                modifier = Modifier
                    .padding(horizontal = horizontalMargin)
                    .conditional(isCollection) { Modifier.shimmerPulse({ mediumLight10 }, null, shape) },
                style = TypographyStyles.cache.current.title3
            )
            Spacer(modifier = Modifier.height(LocalNrkDimensions.current.nrkSmall))
        }

        DistributedRow(
            itemCount = maxCount,
            itemContent = { index, _ -> content(index, isFocused.value) },
            itemKeys = { index -> "$title$index" },
            itemIdentifierForLogging = { index -> "$title$index" },
            distribution = filter,
            paddingValues = PaddingValues(horizontal = LocalNrkDimensions.current.defaultPageMargin),
            spacing = LocalNrkDimensions.current.frontPage.plugSpacing,
            rowIndex = count,
            modifier = Modifier
                .focusContentRestorer()
                .onFocusChanged { isFocused.value = it.hasFocus }
        )
    }
}

/**
 * Draws up to three sections, each only when its part of the ResultsState is non-null. Clicks and
 * impressions are reported with the clicked ContentItem (category, plug or episode).
 */
@Composable
fun SectionedResults(
    uiModel: ResultsState,
    firstSectionFocusRequester: FocusRequester,
    onClick: (ContentItem) -> Unit,
    distribution: SearchPlugDistribution,
    onImpression: (ContentItem) -> Unit
) {
    // The category row always gets the focus requester when categories exist. focusContentRestorer
    // is applied to it as with the other rows.
    uiModel.categories?.let { categories ->
        LazyRow(
            modifier = Modifier
                .focusRequester(firstSectionFocusRequester)
                .focusContentRestorer()
                .fillMaxWidth(),
            contentPadding = PaddingValues(horizontal = LocalNrkDimensions.current.defaultPageMargin),
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // Each button is tagged with row 1 and its own index for focusContentIndex, whatever
            // the other sections' indices are.
            itemsIndexed(categories.categories) { index, category ->
                CategoryButton(
                    category.text,
                    category.specialCase,
                    onClick = { onClick(category) },
                    onImpression = { onImpression(category) },
                    modifier = Modifier
                        .focusContentIndex(1 to index)
                        .focusProperties {
                            // Keep focus from moving past the last category
                            if (index == categories.categories.size - 1) {
                                // Cancel stops the right-key focus search at that item. For
                                // example, with five categories, only index 4 blocks moving right.
                                right = FocusRequester.Cancel
                            }
                        }
                )
            }
        }
    }

    // The series row has no title, and its row index comes from the model's sectionIndex. The
    // whole group gets the focus requester when that index is 1.
    uiModel.seriesOrStandalone?.let { series ->
        ResultGroup(
            title = null,
            isCollection = false,
            count = series.sectionIndex,
            maxCount = series.plugs.size,
            filter = distribution.seriesProgramCollection,
            modifier = Modifier.conditional(series.sectionIndex == 1) {
                Modifier.focusRequester(firstSectionFocusRequester)
            }
        ) { index, _ ->
            val plug = series.plugs[index]
            SearchPlug(
                plug.title,
                plug.images,
                Modifier.focusContentIndex(series.sectionIndex to index),
                showLabel = plug.isCollection,
                onClick = { onClick(plug) },
                onImpression = { onImpression(plug) }
            )
        }
    }

    // Unlike the series group, the focus requester here is attached to each episode item's
    // modifier rather than the group, again only when sectionIndex is 1. No filter modifier is
    // passed, so the group uses the default Modifier.
    uiModel.episodes?.let {
        ResultGroup(
            title = it.title,
            isCollection = false,
            count = it.sectionIndex,
            maxCount = it.episodes.size,
            filter = distribution.episode,
        ) { index, rowHasFocus ->
            val episode = it.episodes[index]
            SearchPlug(
                episode.title,
                episode.images,
                Modifier
                    .focusContentIndex(it.sectionIndex to index)
                    .conditional(it.sectionIndex == 1) {
                        Modifier.focusRequester(firstSectionFocusRequester)
                    },
                episode.description,
                showLabel = false,
                onClick = { onClick(episode) },
                onImpression = { onImpression(episode) },
                rowHasFocus = rowHasFocus
            )
        }
    }
}

@Composable
fun SearchScreen(
    searchNavigationModel: SearchNavigationModel,
    navigate: MainScreenNavigate,
) {
    // The navigation model is passed into the view model's construction through Koin parameters.
    val viewModel: SearchViewModelTv = koinViewModel(parameters = { parametersOf(searchNavigationModel) })
    // Runs on every resume, keyed on the view model. The SearchDisposableEffect result is the
    // block's return value, which supplies the pause-or-dispose cleanup.
    LifecycleResumeEffect(viewModel) {
        SearchDisposableEffect(this, viewModel)
    }

    Column(
        modifier = Modifier
            .selrilixBackground(0.dp, ColorFromTheme)
            .fillMaxSize(),
    ) {
        TrackScreenEffect(PlayerSource.Search)
        // Collection follows the lifecycle, so neither flow is collected while the screen is
        // stopped.
        val uiState = viewModel.uiModel.collectAsStateWithLifecycle()
        val searchText = viewModel.searchQueryFlow.collectAsStateWithLifecycle()

        SearchContent(
            uiModel = uiState.value,
            searchText = searchText.value,
            retrySearch = remember(viewModel) { RetrySearchReference(viewModel) },
            navigateToFrontpage = { navigate(PageNavigationModel.Frontpage()) },
            onTextChanged = remember(viewModel) { SearchQueryReference(viewModel) },
            onSearchItemClick = { searchClickable -> viewModel.handleItemClick(searchClickable)?.let(navigate) },
            onImpression = remember(viewModel) { LogImpressionReference(viewModel) },
            modifier = Modifier.testTag("page-search-tv"),
        )
    }
}

/**
 * Only adapts names: the search callbacks are passed to SearchScreenWrapper as onItemSelected,
 * onEvent, onRetry, onClose and onQueryChange.
 */
@Composable
fun SearchContent(
    uiModel: SearchState,
    searchText: String,
    retrySearch: () -> Unit,
    navigateToFrontpage: () -> Unit,
    onTextChanged: (String) -> Unit,
    onSearchItemClick: (ContentItem) -> Unit,
    onImpression: (impression: ContentItem) -> Unit,
    modifier: Modifier,
) {
    searchPlugDistribution {
        // SearchScreenWrapper is called with the arguments and its result is invoked immediately,
        // inside the searchPlugDistribution block.
        SearchScreenWrapper(
            modifier = modifier,
            uiState = uiModel,
            onItemSelected = onSearchItemClick,
            onEvent = onImpression,
            onRetry = retrySearch,
            onClose = navigateToFrontpage,
            query = searchText,
            onQueryChange = onTextChanged,
        )()
    }
}
