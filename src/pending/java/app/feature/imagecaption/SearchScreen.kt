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
import app.theme.LocalAppColors
import app.theme.LocalNrkDimensions
import app.theme.LocalShapes
import app.theme.TypographyStyles
import androidx.compose.ui.res.stringResource
import app.ui.R
import search.model.ContentItem
import search.model.PopularSearchItem
import search.model.SearchResultsUiModel
import search.model.SearchState.PopularSearchState
import search.model.SearchState.Result.EpisodeSection
import app.search2.SearchPlugDistribution
import app.feature.category.CategoryButton
import app.feature.search.SearchPlugDescription
import app.ui.compose.Distribution
import app.ui.compose.DistributedRowContainer
import app.compose.wrappers.PrimaryButton
import app.compose.wrappers.RawAnimation
import app.ui.focus.focusIndex
import modifiers.conditional
import modifiers.shimmer
import no.renrolor.tv.core.ui.compose.focus.modifiers.focusContentIndex
import no.renrolor.tv.core.ui.compose.focus.modifiers.focusContentRestorer
import androidx.compose.ui.platform.testTag
import androidx.lifecycle.compose.LifecycleResumeEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.analytics.tracking.ScreenName
import app.analytics.tracking.TrackScreenEffect
import app.navigation.tv.MainScreenNavigate
import app.search.SearchViewModelTv
import app.search2.SearchPlugDistributionScreen
import no.renrolor.tv.core.common.navigation.model.SearchNavigationModel
import no.renrolor.tv.core.ui.compose.modifiers.selrilixBackground
import no.renrolor.tv.feature.search.ui.model.SearchClickable
import search.model.SearchState
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf

@Composable
fun SearchError(navigateToFrontpage: () -> Unit, retrySearch: () -> Unit) {
    Box(
        modifier = Modifier.fillMaxSize()
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(LocalNrkDimensions.current.nrkMedium),
            modifier = Modifier.padding(
                horizontal = LocalNrkDimensions.current.frontPage,
                vertical = LocalNrkDimensions.current.frontPage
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
                // The callbacks are wrapped in lambdas, so the composable reads the current
                // parameter on each click.
                PrimaryButton(onClick = { navigateToFrontpage() }) {
                    Text(text = stringResource(R.string.search_error_frontpage))
                }
                PrimaryButton(onClick = { retrySearch() }) {
                    Text(text = stringResource(R.string.search_error_retry))
                }
            }
        }
        // The animation plays once and is drawn after the column, so it sits on top of the text in
        // the bottom-end corner.
        RawAnimation(
            R.raw.search_error,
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
    Row(
        horizontalArrangement = Arrangement.SpaceBetween,
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                horizontal = LocalNrkDimensions.current.frontPage,
                vertical = LocalNrkDimensions.current.nrkExtraSmall
            )
    ) {
        Column {
            Text(text = stringResource(R.string.search_noresult_heading), style = TypographyStyles.cache.current.caption1)
            Text(text = stringResource(R.string.search_noresult_text), style = TypographyStyles.cache.current.headline)
        }
        Icon(
            painter = painterResource(R.drawable.search_no_result),
            contentDescription = "",
            modifier = Modifier
                .width(360.dp)
                .height(360.dp),
            tint = LocalAppColors.current.foreground
        )
    }
}

@Composable
fun SearchResults(
    uiModel: SearchResultsUiModel,
    searchPlugDistribution: SearchPlugDistribution,
    firstSectionFocusRequester: FocusRequester,
    onSearchItemClick: (ContentItem) -> Unit
) {
    // The popular row is always row 1 and always takes the first-section focus requester when it
    // is present.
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
                is PopularSearchItem.ResultPlug -> {
                    SearchPlugTitle(
                        resultPlug.title.asString(),
                        resultPlug.images,
                        false,
                        description = null,
                        onClick = { onSearchItemClick(resultPlug) }
                    )
                }

                is PopularSearchItem.Shimmer -> {
                    SearchPlugDescription()
                }
            }
        }
    }

    // Recent searches become the first row when there is no popular search row
    val recentRowIndex = if (uiModel.popularSearch == null) 1 else 2
    // Recent searches reuse the popular-search distribution, so both rows lay out their plugs the
    // same way.
    val recentSearches = uiModel.recentSearch.recentSearches
    if (recentSearches.isNotEmpty()) {
        ResultGroup(
            title = stringResource(R.string.recentsearch_head),
            isCollection = false,
            count = recentRowIndex,
            maxCount = recentSearches.size,
            filter = searchPlugDistribution.popular,
            modifier = Modifier.conditional(recentRowIndex == 1) {
                Modifier.focusRequester(firstSectionFocusRequester)
            }
        ) { index, _ ->
            val recentSearch = recentSearches[index]
            SearchPlugTitle(
                recentSearch.title.asString(),
                recentSearch.images,
                false,
                description = null,
                onClick = { onSearchItemClick(recentSearch) }
            )
        }

        Spacer(modifier = Modifier.height(LocalNrkDimensions.current.gridSpacing))
    }
}

@Composable
fun ResultGroup(
    title: String?,
    isCollection: Boolean,
    count: Int,
    maxCount: Int,
    filter: Distribution,
    modifier: Modifier = Modifier,
    content: @Composable (index: Int, rowHasFocus: Boolean) -> Unit
) {
    // Focus state is remembered per group position. It starts false and is only updated by the
    // container's focus callback below.
    val isFocused = remember { mutableStateOf(false) }

    Column(
        modifier = modifier
    ) {
        val horizontalMargin = LocalNrkDimensions.current.defaultPageMargin
        if (!title.isNullOrEmpty()) {
            val shape = LocalShapes.current.medium
            Text(
                text = title,
                modifier = Modifier
                    .padding(horizontal = horizontalMargin)
                    .conditional(isCollection) { Modifier.shimmer(shape) },
                style = TypographyStyles.cache.current.title3
            )
            Spacer(modifier = Modifier.height(LocalNrkDimensions.current.nrkSmall))
        }

        // Item keys join the title and the index, so rows with different titles never share keys.
        // Rows with a null title all produce keys like "null0", which stay distinct only because
        // each row lives in its own container.
        DistributedRowContainer(
            itemCount = maxCount,
            itemContent = { index -> content(index, isFocused.value) },
            key = { index -> "$title$index" },
            contentType = { title },
            distribution = filter,
            contentPadding = PaddingValues(horizontal = LocalNrkDimensions.current.defaultPageMargin),
            spacing = LocalNrkDimensions.current.plugRow.spacing,
            rowIndex = count,
            modifier = Modifier
                .focusContentRestorer()
                .onFocusChanged { isFocused.value = it.hasFocus }
        )
    }
}

@Composable
fun SectionedResults(
    uiModel: EpisodeSection,
    firstSectionFocusRequester: FocusRequester,
    onClick: (ContentItem) -> Unit,
    distribution: SearchPlugDistribution,
    onImpression: (ContentItem) -> Unit
) {
    uiModel.categories?.let { categories ->
        LazyRow(
            modifier = Modifier
                .focusRequester(firstSectionFocusRequester)
                .focusContentRestorer()
                .fillMaxWidth(),
            contentPadding = PaddingValues(horizontal = LocalNrkDimensions.current.defaultPageMargin),
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            itemsIndexed(categories.items) { index, category ->
                CategoryButton(
                    category.title,
                    category.images,
                    onClick = { onClick(category) },
                    onImpression = { onImpression(category) },
                    modifier = Modifier
                        .focusContentIndex(categories.sectionIndex to index)
                        .focusProperties {
                            // Keep focus from moving past the last category
                            if (index == categories.items.size - 1) {
                                right = FocusRequester.Cancel
                            }
                        }
                )
            }
        }
    }

    uiModel.series?.let { series ->
        ResultGroup(
            title = null,
            isCollection = false,
            count = series.sectionIndex,
            maxCount = series.plugs.size,
            filter = distribution.series,
            modifier = Modifier.conditional(series.sectionIndex == 1) {
                Modifier.focusRequester(firstSectionFocusRequester)
            }
        ) { index, _ ->
            val plug = series.plugs[index]
            SearchPlugTitle(
                plug.title.asString(),
                plug.images,
                plug.highlighted,
                Modifier.focusContentIndex(series.focusKey to index),
                onClick = { onClick(plug) },
                onImpression = { onImpression(plug) }
            )
        }
    }

    uiModel.episodes?.let {
        ResultGroup(
            title = it.title,
            isCollection = false,
            count = it.sectionIndex,
            maxCount = it.episodes.size,
            filter = distribution.episodes,
        ) { index, rowHasFocus ->
            val episode = it.episodes[index]
            SearchPlugTitle(
                episode.title.asString(),
                episode.images,
                false,
                Modifier
                    .focusIndex(it.sectionIndex, index)
                    .conditional(it.sectionIndex == 1) {
                        Modifier.focusRequester(firstSectionFocusRequester)
                    },
                episode.description,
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
    // The navigation model is passed as a Koin parameter, so the view model is created with the
    // entry arguments it was opened with.
    val viewModel: SearchViewModelTv = koinViewModel(parameters = { parametersOf(searchNavigationModel) })
    // Keyed on the view model, so the pause/dispose tracking is set up again when a different
    // instance is supplied.
    LifecycleResumeEffect(viewModel) {
        SearchDisposableEffect(this, viewModel)
    }

    Column(
        modifier = Modifier
            .selrilixBackground(0.dp, ColorFromTheme)
            .fillMaxSize(),
    ) {
        TrackScreenEffect(ScreenName.Search)
        // Lifecycle-aware collection stops reading the state while the screen is below the started
        // state.
        val uiState = viewModel.uiModel.collectAsStateWithLifecycle()
        val searchText = viewModel.queryText.collectAsStateWithLifecycle()

        // The reference callbacks are remembered per view model so they stay stable across
        // recompositions. The lambdas for the front page and item clicks are created anew on each
        // recomposition.
        SearchContent(
            uiModel = uiState.value,
            searchText = searchText.value,
            retrySearch = remember(viewModel) { RetrySearchReference(viewModel) },
            navigateToFrontpage = { navigate.toFrontpage() },
            onTextChanged = remember(viewModel) { SearchQueryReference(viewModel) },
            onSearchItemClick = { searchClickable -> viewModel.onSearchItemClick(searchClickable, navigate) },
            onImpression = remember(viewModel) { LogImpressionReference(viewModel) },
            modifier = Modifier.testTag("page-search-tv"),
        )
    }
}

@Composable
fun SearchContent(
    uiModel: SearchState,
    searchText: String,
    retrySearch: () -> Unit,
    navigateToFrontpage: () -> Unit,
    onTextChanged: (String) -> Unit,
    onSearchItemClick: (SearchClickable) -> Unit,
    onImpression: (impression: SearchClickable) -> Unit,
    modifier: Modifier,
) {
    // Content is placed inside the distribution screen's builder.
    SearchPlugDistributionScreen(null) {
        searchPlugDistribution(
            uiState = uiModel,
            searchText = searchText,
            retrySearch = retrySearch,
            navigateToFrontpage = navigateToFrontpage,
            onTextChanged = onTextChanged,
            onSearchItemClick = onSearchItemClick,
            onImpression = onImpression,
            modifier = modifier,
        )
    }
}
